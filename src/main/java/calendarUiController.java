/*
 * Turns a Gregorian date into the matching Bengali month and draws it as a 7 by 5 grid of Bengali
 * day images, with the English day number in each cell. Days are counted from 15 April 2011, which
 * the code takes as day 1 of Bengali month 1. The chain calcCurrAndRefDayDiff,
 * calcCurrAndRefDayDiffMethod2, calcCurrBanglaDay, calcStartMonthEngDay and FetchEventData fills
 * the static start-of-month fields. changeStartDate then steps those fields one month at a time,
 * and printScreenDays reads them to fill cca and paint. pointerPressed and keyPressedHandler move
 * a focus id through buttons, cells and popup rows, sharing the static cursor fields and many
 * static flags of canvasScreen. readAllImages must run before any drawing or hit testing, because
 * both read the loaded images.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.pim.PIMException;

public class calendarUiController {
	/**
	 * Indexed by zero-based English month; printScreenDays uses it to build the date range shown
	 * in the second header.
	 */
	static String[] englishMonthLabel = { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * February holds 28 here; every caller adds the leap day itself, when year % 4 == 0 and the
	 * month is 2.
	 */
	static int[] noOfEngDaysInMonths = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
			31, 30, 31 };
	static String[] bengalMonthLabel = { "Baiksakh", "Joystha", "Ashar",
			"Sharaban", "Vadra", "Ashwin", "Kartik", "Agrahan", "Pous", "Magh",
			"Falgun", "Chaitra" };
	/**
	 * Lengths of Bengali months 1 to 12, indexed by month - 1; they sum to 365, and month 12 alone
	 * gets one extra day in a Bengali leap year, added by calcCurrBanglaDay and changeStartDate.
	 */
	static int[] noOfBanglaDaysInMonths = { 31, 31, 32, 32, 31, 30, 30, 29, 30,
			29, 30, 30 };
	Image themeImage;
	Image prevImage, nextImage, EventImage;
	Image prevHoverImage, nextHoverImage, EventHoverImage;
	Image exitImage;
	Image monthImageLabel;
	Image dateImage;

	Image headerTheme, weekDayTheme, cellContentTheme, logoTheme;

	Image pournimaImage, amabasyaImage, vivahaImage, toDoImage, logoImage;

	/**
	 * Seven weekday images, drawn one per grid column by initWeekLabels.
	 */
	Image banglaWeekImage[] = new Image[7];
	Image banglaMonthImage[] = new Image[12];
	/**
	 * Indexed by digit value 0 to 9; printScreenDays builds each Bengali day number from one or
	 * two of these.
	 */
	Image banglaDayImage[] = new Image[10];

	static Font headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	private int fontColor, weekNo;
	private int screenWidth = 0;
	private int screenHeight = 0;
	static int banglaDaysInMonth;
	static String dateField = null;
	static int englishDaysInMonth;

	/**
	 * The English date the grid highlights; set by calcCurrBanglaDay, by both directions of
	 * changeStartDate and by a selecting cell tap in cellCursorPos.
	 */
	static int currentEngDay, currentEngMonth, currentEngYear, currentDayOfWeek;
	/**
	 * Start of the displayed Bengali month: its day, month 1 to 12 and year, the
	 * Calendar.DAY_OF_WEEK (1 = Sunday) of its first English date, and numBanglaDays, its length
	 * including any leap day.
	 */
	static int startMonthBanglaDay, startMonthBanglaMonth,
			startMonthBanglaYear, startMonthDayOfWeek, numBanglaDays;

	/**
	 * English date of Bengali day 1 of the displayed month, and numEnglishDays, the length of that
	 * English month with February's leap day applied.
	 */
	static int startMonthEngDay, startMonthEngMonth, startMonthEngYear,
			numEnglishDays;
	static Image optionImage = null;
	static Image optionHoverImage = null;

	Calendar calendar = null;
	private long currentTimestamp;
	private int weeks;
	private long currentTimeStamp;

	/**
	 * One entry per grid cell, index = row * 7 + column over 5 rows; printScreenDays marks which
	 * cells hold a day and records their English dates, and the tap and key handlers read them
	 * back.
	 */
	private cellContentArray[] cca;
	eventUiController eventUI = new eventUiController();
	boolean drawEventLabelIcons = false;
	String displMsg = "";

	int popupLabelHeight, popupWinHeight;
	int noOfOptions;
	/**
	 * Focus ids held in currentCntrlPostn: 1 previous, 2 next, 3 to 37 the cells (cell index = id
	 * - 3), 38 option, 39 event, 40 exit, and 41 and 42 the two popup rows; 0 means nothing has
	 * focus yet.
	 */
	int previousButtonId = 1;
	int nextButtonId = 2;
	int cellIdStart = 3;
	int cellIdEnd = 37;
	int optionButtonId = 38;
	int eventButtonId = 39;
	int exitButtonId = 40;
	int optionAboutUs = 41;
	int optionSyncEvents = 42;
	/**
	 * Rectangle that printCursor outlines; static, so every instance shares one cursor.
	 */
	static int currentCursorX;
	static int currentCursorY;
	static int currentCursorWidth;
	static int currentCursorHeight;
	/**
	 * Current focus id from the list above; it starts at 0, so the first arrow key of any
	 * direction moves focus to the previous button.
	 */
	static int currentCntrlPostn = 0;
	int X1, Y1;
	/**
	 * Grid top captured once in the constructor; cellposition places the cursor with it, while
	 * pointerPressed reads canvasScreen.CellsYpos afresh on each call.
	 */
	int y;
	/**
	 * Return value of keyPressedHandler and OptionButtonTrigger; both methods only ever assign
	 * true to it.
	 */
	boolean repaintEnable = false;
	static Hashtable configHashTable;

	public calendarUiController() {

	}

	// Calendar constructor to construct the right calendar
	public calendarUiController(java.util.Date dt) {
		// All 35 cells are created up front, so resetCellValid, printScreenDays and the hit tests
		// can index any cell without a null check.
		cca = new cellContentArray[35];
		for (int i = 0; i < 35; ++i) {
			cca[i] = new cellContentArray();
		}
		// Must exist before setDate, which calls calendar.setTime.
		this.calendar = Calendar.getInstance();
		currentCursorX = 0;
		currentCursorY = 0;
		currentCursorWidth = 0;
		currentCursorHeight = 0;
		setDate(dt);
		y = canvasScreen.CellsYpos;
	}

	/**
	 * Loads every image from the resource root by prefixing "/" to file names kept in
	 * canvasScreen. The popup is one title row plus one row per option: with 2 options and 30 px
	 * labels, popupWinHeight is (2 + 1) * 30 = 90.
	 */
	public void readAllImages() {
		noOfOptions = canvasScreen.popupTxt.length;

		popupLabelHeight = canvasScreen.popupLabelHeight;
		popupWinHeight = (noOfOptions + 1) * popupLabelHeight;

		// A failure anywhere in this block stops loading and leaves the images after it null; the
		// month images have their own inner catch, so a missing month image only skips the months
		// after it.
		try {

			headerTheme = Image.createImage("/" + canvasScreen.HeaderTheme);
			weekDayTheme = Image
					.createImage("/" + canvasScreen.weekDayTheme);
			cellContentTheme = Image
					.createImage("/" + canvasScreen.cellTheme);

			logoTheme = Image.createImage("/" + canvasScreen.logoTheme);
			logoImage = Image.createImage("/" + canvasScreen.logoLabel);

			for (int week = 0; week < 7; week++) {
				banglaWeekImage[week] = Image.createImage("/"
						+ canvasScreen.weekImageLabel[week]);
			}
			monthImageLabel = Image.createImage("/"
					+ canvasScreen.monthImageLabel);

			int bmonth=0;
			try {
				for (bmonth =0; bmonth < 12; bmonth++) {
					banglaMonthImage[bmonth] = Image
							.createImage("/" + canvasScreen.banglaMonthLabel[bmonth]);

				}
			} catch (Exception ex) {
			}
			// Digit images are loaded after the month loop and outside its inner catch, so they
			// still load when a month image fails.
			for (int day = 0; day < 10; day++) {
				banglaDayImage[day] = Image.createImage("/"
						+ canvasScreen.banglaNumberLabel[day]);
			}

			prevImage = Image.createImage("/" + canvasScreen.prevImageId);
			nextImage = Image.createImage("/" + canvasScreen.nextImageId);
			prevHoverImage = Image.createImage("/"
					+ canvasScreen.prevImageHoverId);
			nextHoverImage = Image.createImage("/"
					+ canvasScreen.nextImageHoverId);
			pournimaImage = Image.createImage("/" + canvasScreen.pournimaLabel);
			amabasyaImage = Image.createImage("/" + canvasScreen.amabasyaLabel);
			vivahaImage = Image.createImage("/" + canvasScreen.vivahaLabel);
			toDoImage = Image.createImage("/" + canvasScreen.toDoListLabel);

			optionImage = Image.createImage("/"
					+ canvasScreen.optionButtonLabel);
			optionHoverImage = Image.createImage("/"
					+ canvasScreen.optionButtonHoverLabel);

		} catch (Exception e) {

		}
	}

	/**
	 * Returns the date last given to setDate; the Bengali month fields do not feed back into it.
	 */
	public Date getSelectedDate()

	{
		return calendar.getTime();
	}

	// Sets the currently focused-on day of month in the calendar display
	public void setDate(java.util.Date date) {

		// Stores the date and sizes the English month in weeks as ceil((first weekday + month
		// length) / 7); a month of 31 days starting at weekday index 2 gives ceil(33 / 7.0) = 5.
		currentTimestamp = date.getTime();
		calendar.setTime(date);

		int currentMonth = englishDaysInMonth;
		// getStartWeekday numbers Monday as 0, so the sum counts the leading empty days of the
		// first week.
		weeks = (int) Math.ceil((getStartWeekday() + currentMonth) / 7.0);
	}

	// Calculate difference between current day and reference start day
	public void calcCurrAndRefDayDiff() {
		// selMethod is fixed at 2, so the field-based Method2 always supplies the day difference;
		// calcCurrBanglaDay then fills the current and start-of-month fields and, through
		// calcStartMonthEngDay, refreshes the event flag.
		int DiffDaysWrtRef = 0;
		int selMethod = 2;

		if (selMethod == 1)
			DiffDaysWrtRef = calcCurrAndRefDayDiffMethod1();
		else
			DiffDaysWrtRef = calcCurrAndRefDayDiffMethod2();

		// calc Current bangla day from English day calendar
		// get No of days RDay to current day from Ref English Date
		calcCurrBanglaDay(DiffDaysWrtRef);
	}

	// Calculate difference between current day and reference start day
	// using Date comparision methods
	public int calcCurrAndRefDayDiffMethod1() {
		// Divides the millisecond gap by 86400000 (ms per day) and rounds half away from zero: 2.6
		// days gives 3.1 and then 3, and -2.6 gives -3.1 and then -3. It measures from the system
		// clock, not from the controller's calendar.
		int DiffDaysWrtRef = 0;

		// StringtoDate keeps the current time of day, so both timestamps carry a time of day as
		// well as the date.
		Date RefEngDate = StringtoDate("15-04-2011");
		Date TodayDate = new Date();

		double RefEngDateStamp = RefEngDate.getTime();
		double TodayEngDateStamp = TodayDate.getTime();

		double DiffDaysWrtRefFloat = ((TodayEngDateStamp - RefEngDateStamp) / 86400000d);
		int DiffDaysWrtRefInt = (int) DiffDaysWrtRefFloat;

		DiffDaysWrtRefFloat = (DiffDaysWrtRefFloat < 0) ? (DiffDaysWrtRefFloat - 0.5)
				: (DiffDaysWrtRefFloat + 0.5);
		DiffDaysWrtRefInt = (int) DiffDaysWrtRefFloat;
		DiffDaysWrtRef = DiffDaysWrtRefInt;

		return DiffDaysWrtRef;
	}

	// Calculate difference between current day and reference start day
	public int calcCurrAndRefDayDiffMethod2() {
		// Counts whole days between 15 April 2011 and the controller's date from their year, month
		// and day fields, treating every year divisible by 4 as leap. The result is negative when
		// the date lies before the reference, and 0 on the reference date itself.
		int DiffDaysWrtRef = 0;

		int RefDay, RefMonth, RefYear;
		int CurrDay, CurrMonth, CurrYear;
		int syear, eyear, smon, emon, sday, eday;
		int ydiff;
		int sleapYear = 0, eleapYear = 0, leapYear = 0;
		int daysDiff1 = 0, daysDiff2 = 0;
		int dir; // -1 decrease, +1 increase

		RefDay = 15;
		RefMonth = 04;
		RefYear = 2011;

		// The controller's own date, the one calcCurrBanglaDay takes its English fields from.
		Date TodayDate = calendar.getTime();

		// A separate Calendar, so reading fields here leaves the controller's calendar unchanged.
		Calendar cal = Calendar.getInstance();
		cal.setTime(TodayDate);

		CurrDay = cal.get(Calendar.DATE);
		CurrMonth = cal.get(Calendar.MONTH) + 1;
		CurrYear = cal.get(Calendar.YEAR);

		// is ref date is less or equal to currDate
		if (CurrYear > RefYear)
			dir = 1;
		else if (CurrYear < RefYear)
			dir = -1;
		else if (CurrMonth > RefMonth)
			dir = 1;
		else if (CurrMonth < RefMonth)
			dir = -1;
		else if (CurrDay > RefDay)
			dir = 1;
		else if (CurrDay < RefDay)
			dir = -1;
		else
			return DiffDaysWrtRef = 0;

		// Orders the two dates so the start never comes after the end; dir restores the sign at
		// the end.
		if (dir == -1) {
			syear = CurrYear;
			eyear = RefYear;

			ydiff = eyear - syear;

			smon = CurrMonth;
			emon = RefMonth;

			sday = CurrDay;
			eday = RefDay;

		} else {
			syear = RefYear;
			eyear = CurrYear;

			ydiff = eyear - syear;

			smon = RefMonth;
			emon = CurrMonth;

			sday = RefDay;
			eday = CurrDay;
		}

		// leap year flags of start and end year
		sleapYear = (((syear % 4) == 0) ? 1 : 0);
		// Leap flags of the start and end years, applied only to February in the two month loops.
		eleapYear = (((eyear % 4) == 0) ? 1 : 0);

		// no of diff Year Days
		daysDiff1 = 0;
		// Adds whole years strictly between the two years: from 2011 to 2014 it counts 2012 (366)
		// and 2013 (365), giving 731.
		if (ydiff > 1) {
			for (int y = syear + 1; y <= eyear - 1; y++) {
				leapYear = (((y % 4) == 0) ? 1 : 0);
				daysDiff1 += 365 + leapYear;
			}
		}

		// no of days to be diff
		daysDiff2 = 0;
		// Sums every month from the start month through the end month inclusive, then removes the
		// days before sday and after eday. Example in one year: day 15 of month 4 to day 10 of
		// month 6 sums 30 + 31 + 30 = 91, and 91 - (15 + 20) = 56.
		// The same month in another year also spans months, through the years' ends.
		if (smon != emon || syear != eyear) // diff month calculation required
		{
			int leap = 0, start = smon,
					end = (syear != eyear) ? 12 : emon;
			for (int m = start; m <= end; ++m) {
				leap = (m == 2) ? sleapYear : 0;
				daysDiff2 += noOfEngDaysInMonths[m - 1] + leap;
			}

			leap = 0; // reset leap flag for next succed month
			// Across a year boundary the second loop covers months 1 to emon of the end year.
			// Example: 15 April 2011 to 10 February 2012 sums April to December (275), then
			// January and February 2012 (31 + 29) for 335, and subtracts 15 + (29 - 10) to give
			// 301.
			if (syear != eyear) {
				start = 1;
				end = emon;
				for (int m = start; m <= end; ++m) {
					leap = (m == 2) ? eleapYear : 0;
					daysDiff2 += noOfEngDaysInMonths[m - 1] + leap;
				}
			}

			int d1 = sday;
			// Days of the end month that come after eday; February uses the end year's leap flag.
			int d2 = (emon == 2) ? noOfEngDaysInMonths[emon - 1]
					+ eleapYear - eday : noOfEngDaysInMonths[emon - 1]
					- eday;

			daysDiff2 -= (d1 + d2);
		} else
			daysDiff2 = eday - sday;

		int daysDiffFinal = daysDiff1 + daysDiff2;

		// The sign from dir makes dates before the reference negative.
		DiffDaysWrtRef = dir * daysDiffFinal;

		return DiffDaysWrtRef;
	}

	// RefEngDate + DirDiff = DiffDaysWrtRef
	public void calcCurrBanglaDay(int DiffDays) {
		// Turns the signed day offset into a Bengali day and month by walking the month length
		// table, and stores the English fields alongside. It then derives the start of the Bengali
		// month from the result.
		int date = 0, month = 0, year = 0;
		int banglaYear = 0, banglaMonth = 0, banglaDay = 0;
		int numDays = 0;

		// Get current bangla calendar field day, month, year
		date = calendar.get(Calendar.DATE);
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
		// The Bengali year changes on 15 April: 14 April 2011 gives 2011 - 594 = 1417, and 15
		// April 2011 gives 2011 - 593 = 1418.
		banglaYear = (month <= 4) ? (((month != 4) || (date < 15)) ? year - 594
				: year - 593) : year - 593;

		int runLoop = 1;
		int bmonth;

		// find bangla calendar days diff wrt reference date
		// month loop iterator (start and end point compatible with bangla
		// counting) {0, 11)
		if (DiffDays == 0) {
			// today is the reference start date
			banglaDay = 1;
			banglaMonth = 1;

		} else if (DiffDays < 0) {
			// current date is before the reference date
			// reverse counting required
			while (runLoop == 1) {
				// Walks backwards from month 12, adding month lengths until the remaining gap fits
				// in one month. For -35: month 12 (30) leaves -5, and month 11 (30) then gives day
				// -5 + 30 + 1 = 26. The outer while restarts at month 12 when a gap spans more
				// than a year.
				for (bmonth = 11; bmonth >= 0; --bmonth) {
					numDays = 0;
					numDays = noOfBanglaDaysInMonths[bmonth];

					if (Math.abs(DiffDays) <= numDays) {
						// add ref date and return absolute number of days
						banglaDay = DiffDays + numDays + 1;
						banglaMonth = bmonth + 1;
						runLoop = 0;
						break;
					}
					// accumulate no of days diff
					DiffDays = DiffDays + numDays;
				}
			}
		} else {
			while (runLoop == 1) {
				// Walks forward from month 1, subtracting lengths until the rest fits. For 40:
				// month 1 (31) leaves 9, which is below month 2's 31, giving day 10 of month 2.
				// The outer while restarts at month 1 after each full year.
				for (bmonth = 0; bmonth <= 11; ++bmonth) {
					numDays = 0;
					numDays = noOfBanglaDaysInMonths[bmonth];

					if (DiffDays < numDays) {
						banglaDay = DiffDays + 1;
						banglaMonth = bmonth + 1;
						runLoop = 0;
						break;
					}
					DiffDays = DiffDays - numDays;
				}
			}
		}// end of else

		currentEngDay = date;
		currentEngMonth = month;
		currentEngYear = year;
		// dayOfWeek takes a zero-based month, hence the - 1.
		currentDayOfWeek = dayOfWeek(currentEngDay, currentEngMonth - 1,
				currentEngYear);

		startMonthBanglaDay = banglaDay;
		startMonthBanglaMonth = banglaMonth;
		startMonthBanglaYear = banglaYear;

		// A year counts as leap when ((year - 7) % 39) % 4 is 0: for 1419, 1412 % 39 = 8 and 8 % 4
		// = 0, so it is leap; for 1418, 1411 % 39 = 7 gives 3, so it is not. Only month 12 takes
		// the extra day.
		int leapYear = ((((startMonthBanglaYear - 7) % 39) % 4) == 0) ? 1 : 0;
		numBanglaDays = noOfBanglaDaysInMonths[startMonthBanglaMonth - 1];
		numBanglaDays = (startMonthBanglaMonth == 12) ? numBanglaDays
				+ leapYear : numBanglaDays;

		// Passes the Bengali day just found so the English date of Bengali day 1 can be worked
		// out.
		calcStartMonthEngDay(banglaDay, date, month, year);

	}

	// Calc start english day of bangla month
	public void calcStartMonthEngDay(int banglaDay, int engDay, int engMonth,
			int engYear) {

		int startMonthBanglaDay = 1;
		// English day of Bengali day 1 within the same English month: engDay 20 with banglaDay 6
		// gives 15. A result of 0 or less means Bengali day 1 fell in the previous English month.
		int diff = engDay - banglaDay + 1;

		// no of days to be diff
		int cmonth = 0, cyear = 0, cdate = 0;

		if (diff > 0) {
			cdate = diff;
			cmonth = engMonth - 1;
			cyear = engYear;
		} else if (banglaDay == 1) {
			cdate = diff;
			cmonth = engMonth - 1;
			cyear = engYear;
		} else {
			// Steps back one English month and adds the signed diff to that month's length. engDay
			// 3 in May with banglaDay 10 gives diff -6, so the date is April 30 - 6 = 24; in
			// January it wraps to December of the previous year as 31 + diff.
			cmonth = engMonth - 1 - 1;
			if (cmonth < 0) {
				cyear = engYear - 1;
				cmonth = 11;
				cdate = 31 + diff;
			} else {
				if ((cmonth == 0) || (cmonth == 2) || (cmonth == 4)
						|| (cmonth == 6) || (cmonth == 7) || (cmonth == 9)
						|| (cmonth == 11))
					cdate = 31;
				else if ((cmonth == 3) || (cmonth == 5) || (cmonth == 8)
						|| (cmonth == 10))
					cdate = 30;
				else if ((cmonth == 1)) {
					cyear = engYear;
					if (((cyear % 4) == 0))
						cdate = 29;
					else
						cdate = 28;
				}
				cyear = engYear;
				cdate = cdate + diff;
			}
		}

		startMonthEngDay = cdate;
		startMonthEngMonth = cmonth + 1;
		startMonthEngYear = cyear;

		// The weekday number decides the column of the first day in printScreenDays.
		startMonthDayOfWeek = dayOfWeek(startMonthEngDay,
				startMonthEngMonth - 1, startMonthEngYear);

		// Length of the English start month; printScreenDays and changeStartDate wrap the English
		// day count when it is passed.
		int leapYear = (((startMonthEngYear % 4) == 0) ? 1 : 0);
		numEnglishDays = noOfEngDaysInMonths[startMonthEngMonth - 1];
		numEnglishDays = (startMonthEngMonth == 2) ? numEnglishDays + leapYear
				: numEnglishDays;

		// Runs last, so the event flag always matches the freshly computed Bengali year and month.
		FetchEventData();
	}// end of method

	// returns the day of week on which the first day of the current month falls
	// 0 = mon, 1 = tue .... 6 = sun
	int getStartWeekday() {

		// Calendar DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); (d + 5) % 7 makes Monday 0
		// and Sunday 6, so Wednesday (4) becomes 2.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		c.set(Calendar.DAY_OF_MONTH, 1);

		int startWeekday = c.get(Calendar.DAY_OF_WEEK);
		startWeekday = (startWeekday + 5) % 7;
		return startWeekday;
	}

	public void landScapeMsg(Graphics g) {
		g.setColor(0, 0, 0);
		// Covers a fixed 640 by 360 area, then draws a grey box with a red border holding two
		// lines of text.
		g.fillRect(0, 0, 640, 360);

		g.setFont(headerFont);
		g.setColor(214, 214, 214);
		g.fillRect(15, 150, 610, 70);

		g.setColor(255, 0, 0);
		g.drawRect(15, 150, 610, 70);

		g.setColor(57, 32, 243);// header text color
		g.drawString("LandScape Mode is not Supported.", 25, 160,
				g.TOP | g.LEFT);
		g.drawString("Please Switch to Portrait.", 25, 185,
				g.TOP | g.LEFT);
	}

	public void initBackGroundHeader12Theme(Graphics g) {
		g.drawImage(headerTheme, canvasScreen.header1Xpos,
				canvasScreen.header1Ypos,
				g.TOP | g.LEFT);
	}

	public void initBackGroundWeekDayTheme(Graphics g) {
		g.drawImage(weekDayTheme, canvasScreen.weekXpos, canvasScreen.weekYpos,
				g.TOP | g.LEFT);
	}

	public void initBackGroundCellTheme(Graphics g) {
		g.drawImage(cellContentTheme, canvasScreen.CellsXpos,
				canvasScreen.CellsYpos,
				g.TOP | g.LEFT);
	}

	/**
	 * The logo band sits a fixed distance below the top of the cells, chosen by the width recorded
	 * in displayHeader1: 299 px at width 360, 149 at 240, and 129 otherwise, including when no
	 * width has been recorded yet.
	 */
	public void initBackGroundLogoTheme(Graphics g) {
		int xPos = canvasScreen.CellsXpos;
		int yPos;

		if (screenWidth == 360)
			yPos = canvasScreen.CellsYpos + 299;
		else if (screenWidth == 240)
			yPos = canvasScreen.CellsYpos + 149;
		else
			yPos = canvasScreen.CellsYpos + 129;

		g.drawImage(logoTheme, xPos, yPos, g.TOP | g.LEFT);
	}

	public void drawHoverButtons(Graphics g) {
		// Draws one button in its pressed or normal look. Hover flags are checked in the order
		// previous, next, option, event, exit, so only the first one set is drawn; the pressed
		// image is used while canvasScreen.pointerPressed is true.
		int oldCol = g.getColor();
		int Xpos, Ypos, Xoffset, Yoffset;
		int imgW;

		if (canvasScreen.prevImageHover) {
			Xpos = canvasScreen.header2Xpos;
			Ypos = canvasScreen.header2Ypos;
			if( canvasScreen.pointerPressed )
				g.drawImage(prevHoverImage, Xpos + 5, Ypos, g.TOP | g.LEFT);
			else
				g.drawImage(prevImage, Xpos + 5, Ypos,
						g.TOP | g.LEFT);
		} else if (canvasScreen.nextImageHover) {
			// The next button is right-anchored 5 px from the screen edge, matching
			// displayHeader2.
			Xpos = screenWidth - 5;
			Ypos = canvasScreen.header2Ypos;

			if(canvasScreen.pointerPressed )
				g.drawImage(nextHoverImage, Xpos, Ypos,
						g.TOP | g.RIGHT);
			else
				g.drawImage(nextImage, Xpos, Ypos,
						g.TOP | g.RIGHT);
		} else if (canvasScreen.optImageHover) {
			// The three option slots sit optionWidth apart from optionXpos + 1, and their labels
			// centre at half, one and a half and two and a half image widths; a label is grey when
			// its optStrEn entry is 0.
			Xoffset = canvasScreen.optionWidth;
			Yoffset = 0;

			Xpos = (canvasScreen.optionXpos);
			Ypos = canvasScreen.optionYpos;
			imgW = optionImage.getWidth();

			if(canvasScreen.pointerPressed )
				g.drawImage(optionHoverImage, Xpos+1, Ypos,g.TOP | g.LEFT);
			else
				g.drawImage(optionImage, Xpos+1, Ypos,g.TOP | g.LEFT);

			if (canvasScreen.optStrEn[0] == 0)
				g.setColor(153, 153, 153);
			else
				g.setColor(0, 0, 0);
			Xoffset = imgW / 2;
			Yoffset = screenWidth == 360 ? 14 : screenWidth == 240 ? 4 : 3;
			g.setFont(canvasScreen.header2Font);
			g.drawString(canvasScreen.optStr[0], Xpos + Xoffset,
					Ypos + Yoffset, g.TOP | g.HCENTER);

			g.setColor(oldCol);

		} else if (canvasScreen.eventImageHover) {
			Xoffset = canvasScreen.optionWidth;
			Yoffset = 0;
			Xpos = (canvasScreen.optionXpos);
			Ypos = canvasScreen.optionYpos;
			imgW = optionImage.getWidth();

			if(canvasScreen.pointerPressed )
				g.drawImage(optionHoverImage, Xpos+Xoffset+1, Ypos,g.TOP | g.LEFT);
			else
				g.drawImage(optionImage, Xpos+Xoffset+1, Ypos,g.TOP | g.LEFT);

			if (canvasScreen.optStrEn[1] == 0)
				g.setColor(153, 153, 153);
			else
				g.setColor(0, 0, 0);
			Xoffset = imgW + imgW / 2;
			Yoffset = screenWidth == 360 ? 14 : screenWidth == 240 ? 4 : 3;
			g.setFont(canvasScreen.header2Font);
			g.drawString(canvasScreen.optStr[1], Xpos + Xoffset,
					Ypos + Yoffset, g.TOP | g.HCENTER);

			g.setColor(oldCol);

		} else if (canvasScreen.exitImageHover) {
			Xoffset = canvasScreen.optionWidth;
			Yoffset = 0;
			Xpos = (canvasScreen.optionXpos);
			Ypos = canvasScreen.optionYpos;
			imgW = optionImage.getWidth();

			if(canvasScreen.pointerPressed )
				g.drawImage(optionHoverImage, Xpos+2*Xoffset+1, Ypos,g.TOP | g.LEFT);
			else
				g.drawImage(optionImage, Xpos+2*Xoffset+1, Ypos,g.TOP | g.LEFT);

			if (canvasScreen.optStrEn[2] == 0)
				g.setColor(153, 153, 153);
			else
				g.setColor(0, 0, 0);
			Xoffset = (2 * imgW) + (imgW / 2);
			Yoffset = screenWidth == 360 ? 14 : screenWidth == 240 ? 4 : 3;
			g.setFont(canvasScreen.header2Font);
			g.drawString(canvasScreen.optStr[2], Xpos + Xoffset,
					Ypos + Yoffset, g.TOP | g.HCENTER);

			g.setColor(oldCol);
		}

		// Once the pointer is released, every hover flag is cleared, so a pressed look lasts only
		// until the first paint after release.
		if (!canvasScreen.pointerPressed ) {
			canvasScreen.drawHoverTheme = false;
			canvasScreen.prevImageHover = false;
			canvasScreen.nextImageHover = false;

			canvasScreen.optImageHover = false;
			canvasScreen.eventImageHover = false;
			canvasScreen.exitImageHover = false;
		}

	}

	public void displayHeader1(Graphics g, int x, int y, int width, int height) {
		// Records the screen size here; the other layout methods read screenWidth, so until this
		// runs they take their smallest-screen branches.
		screenWidth = canvasScreen.screenWidth;
		screenHeight = canvasScreen.screenHeight;

		int Yoffset = width == 360 ? 5 : width == 240 ? 2 : 1;

		// The same label image frames the header on the left and, right-anchored, on the right.
		g.drawImage(monthImageLabel, x + 5, y + Yoffset, g.TOP | g.LEFT);
		g.drawImage(monthImageLabel, width - 5, y + Yoffset, g.TOP | g.RIGHT);

		Yoffset = width == 360 ? 485 : width == 240 ? 245 : 165;

	}// end of displayHeader

	public void displayHeader2(Graphics g, int x, int y, int width, int height) {
		g.drawImage(prevImage, x + 5, y, g.TOP | g.LEFT);
		g.drawImage(nextImage, width - 5, y, g.TOP | g.RIGHT);
	}

	public void initWeekLabels(Graphics g, int cellWidth, int borderWidth,
			int cellHeight, int y, String[] weekImageLabel) {

		int xPos = 0;
		int yPos;

		for (int i = 0; i < 7; i++) {
			// Centres each weekday image in its column: with cellWidth 50, borderWidth 1 and a 30
			// px image, Xoffset is 10, and column 2 lands at 2 * 51 + 10 = 112.
			int Xoffset = (cellWidth - banglaWeekImage[i].getWidth()) / 2;
			int Yoffset = (cellHeight - banglaWeekImage[i].getHeight()) / 2;

			xPos = (i * (cellWidth + borderWidth)) + Xoffset;
			yPos = y + Yoffset;
			g.drawImage(banglaWeekImage[i], xPos, yPos, g.TOP
					| g.LEFT);

		}
	}

	public void printHeader1Content(Graphics g, int bmonth, int byear) {
		// Draws the Bengali month image centred in a left box labelW wide, and the year as four
		// digit images centred in a box of the same width at the right edge.
		Image yearImage[] = new Image[4];

		int Xoffset;
		int labelW = screenWidth == 360 ? 120 : screenWidth == 240 ? 70 : 70;
		Xoffset = (labelW - banglaMonthImage[bmonth - 1].getWidth()) / 2;

		int Xpos = 5 + Xoffset;
		int Ypos = screenWidth == 360 ? 10 : screenWidth == 240 ? 4 : 3;

		g.drawImage(banglaMonthImage[bmonth - 1], Xpos, Ypos, g.TOP
				| g.LEFT);// banglaMonth-1

		// take no of year as 4 digit
		int val[] = new int[4];
		// Splits the year into exactly four digits, so it must be a four-digit number; each digit
		// picks an image name from banglaYearLabel, loaded afresh on every call.
		String str = new String("" + byear);

		val[0] = Integer.parseInt(str.substring(0, 1));
		val[1] = Integer.parseInt(str.substring(1, 2));
		val[2] = Integer.parseInt(str.substring(2, 3));
		val[3] = Integer.parseInt(str.substring(3, 4));

		int imgGap = (screenWidth == 360 ? 3 : 2);
		int imgWidth = 0;
		for (int i = 0; i < 4; ++i) {
			try {
				yearImage[i] = Image.createImage("/"
						+ canvasScreen.banglaYearLabel[val[i]]);
			} catch (IOException ex) {
			}
			imgWidth += (yearImage[i].getWidth() + imgGap);
		}
		imgWidth -= imgGap; // remove last element spacing
		// Centres the digits in the right box: at width 360 with 10 px digits and a gap of 3,
		// imgWidth is 4 * 13 - 3 = 49. Xoffset is then 5 + 35 + 49 = 89, putting the digits at 271
		// to 320 inside the box from 235 to 355.
		Xoffset = 5 + (labelW - imgWidth) / 2 + (imgWidth);
		Xpos = screenWidth - Xoffset;
		Ypos = screenWidth == 360 ? 16 : screenWidth == 240 ? 8 : 6;

		for (int i = 0; i < 4; ++i) {
			g.drawImage(yearImage[i], Xpos, Ypos, g.TOP | g.LEFT);
			Xpos += (yearImage[i].getWidth() + imgGap); // add
														// spacing
		}
	}

	public void printHeader2Content(Graphics g, String str) {

		// Centres the text on the header's horizontal midpoint, then restores the cell font that
		// later drawing expects.
		int Xoffset = screenWidth / 2;
		int Yoffset = screenWidth == 360 ? 14 : screenWidth == 240 ? 4 : 3;

		int Xpos = canvasScreen.header2Xpos;
		int Ypos = canvasScreen.header2Ypos;
		g.setFont(canvasScreen.header2Font);
		g.drawString(str, Xpos + Xoffset, Ypos + Yoffset, g.TOP | g.HCENTER);
		g.setFont(canvasScreen.cellFont);
	}

	public void printOptionButtons(Graphics g) {

		int Xoffset = canvasScreen.optionWidth;
		int Yoffset = 0;
		int Xpos = canvasScreen.optionXpos;
		int Ypos = canvasScreen.optionYpos;

		// Three copies of one button image, optionWidth apart; each label's colour shows whether
		// its option is enabled.
		g.drawImage(optionImage, Xpos + 1, Ypos, g.TOP | g.LEFT);
		g.drawImage(optionImage, Xpos + Xoffset + 1, Ypos,
				g.TOP | g.LEFT);
		g.drawImage(optionImage, Xpos + 2 * Xoffset + 1, Ypos,
				g.TOP | g.LEFT);

		Xoffset = optionImage.getWidth() / 2;
		Yoffset = screenWidth == 360 ? 14 : screenWidth == 240 ? 4 : 3;

		g.setFont(canvasScreen.header2Font);
		int oldCol = g.getColor();
		if (canvasScreen.optStrEn[0] == 0)
			g.setColor(153, 153, 153);
		else
			g.setColor(0, 0, 0);
		g.drawString(canvasScreen.optStr[0], Xpos + Xoffset, Ypos
				+ Yoffset, g.TOP | g.HCENTER);
		Xoffset += optionImage.getWidth();

		if (canvasScreen.optStrEn[1] == 0)
			g.setColor(153, 153, 153);
		else
			g.setColor(0, 0, 0);
		g.drawString(canvasScreen.optStr[1], Xpos + Xoffset, Ypos
				+ Yoffset, g.TOP | g.HCENTER);
		Xoffset += optionImage.getWidth();
		if (canvasScreen.optStrEn[2] == 0)
			g.setColor(153, 153, 153);
		else
			g.setColor(0, 0, 0);
		g.drawString(canvasScreen.optStr[2], Xpos + Xoffset, Ypos
				+ Yoffset, g.TOP | g.HCENTER);

		g.setFont(canvasScreen.cellFont);
		// Restores the font and colour so cell drawing after this keeps its own style.
		g.setColor(oldCol);
	}

	public void printPopupScreen(Graphics g) {
		int x = 0;
		// The popup sits directly on top of the option bar: with optionYpos 600 and popupWinHeight
		// 90 it spans 510 to 600, with the title at 510 to 540 and two options below it.
		int y = canvasScreen.optionYpos - popupWinHeight;
		int width = screenWidth;
		int height = popupWinHeight;
		int Xoffset = 5, Yoffset = (screenWidth == 360) ? 10
				: (screenWidth == 240) ? 5 : 3;

		g.setColor(204, 204, 204);
		g.fillRect(x, y, width, height);
		g.setColor(153, 153, 255);

		g.setFont(canvasScreen.header2Font);
		g.fillRect(x, y, width, popupLabelHeight);
		g.setColor(0, 0, 0);
		g.drawString(canvasScreen.popupWinHeader, x + Xoffset, y
				+ Yoffset, g.TOP | g.LEFT);

		int optX = x;
		int optY = y + popupLabelHeight;
		for (int i = 0; i < noOfOptions; ++i) {
			// The first option row is a darker grey (204) than the others (238).
			if (i != 0)
				g.setColor(238, 238, 238);
			else
				g.setColor(204, 204, 204);
			g.fillRect(optX, optY, width, popupLabelHeight);
			g.setColor(0, 0, 0);
			g.drawString(canvasScreen.popupTxt[i], optX + Xoffset,
					optY + Yoffset, g.TOP | g.LEFT);

			optY += popupLabelHeight;
		}
		// Redraws the option bar last, so the popup never covers it.
		printOptionButtons(g);
	}

	public void printLogo(Graphics g) {
		int Xpos = canvasScreen.logoXpos, Ypos = canvasScreen.logoYpos;
		// The logo is drawn only at widths 240 and 360.
		if ((screenWidth == 240) || (screenWidth == 360))
			g.drawImage(logoImage, Xpos, Ypos, g.TOP | g.LEFT);
	}

	public void resetCellValid() {
		// Clears every cell first, so cells the new month does not reach ignore taps and key
		// selection.
		for (int i = 0; i < 35; ++i)
			try {
				cca[i].setCellValid(false);
			} catch (Exception ex) {

			}
	}

	public void printScreenDays(Graphics g, int cellWidth, int borderWidth,
			int cellHeight, int y, String[] banglaNumberLabel) {

		int xPos = 0;
		int yPos;

		int currentDay = currentEngDay;
		int currentMonth = currentEngMonth;
		int currentBanglaMonth = startMonthBanglaMonth;
		int currentBanglaYear = startMonthBanglaYear;

		if(canvasScreen.drawHeader12Theme)
		printHeader1Content(g, currentBanglaMonth, currentBanglaYear);

		int startDay = startMonthEngDay;
		int startMonth = startMonthEngMonth;
		int startYear = startMonthEngYear;
		int startDayPos = startMonthDayOfWeek;

		int engStart = startDay;
		int engStartYear = startYear;
		int engEnd = 0, engEndYear;

		int dayCnt = startDay;
		int numBngdays = numBanglaDays;
		int numEngdays = numEnglishDays;

		// Finds the English end date by counting numBanglaDays days from the start and wrapping to
		// 1 past numEngdays. A 31-day month from 15 April (30 days) ends at dayCnt 16, so engEnd
		// is 15, that is 15 May.
		for (int i = 0; i < numBngdays; ++i) {
			if (dayCnt > numEngdays)
				dayCnt = 1;
			++dayCnt;
		}
		engEnd = dayCnt - 1;
		int m0 = startMonth - 1;
		int m1 = (m0 + 1) % 12;
		// The end year moves on only when the start month is December, since the next month index
		// then wraps to 0.
		engEndYear = m1 == 0 ? engStartYear + 1 : engStartYear;

		String startYearStr = String.valueOf(engStartYear);
		String endYearStr = String.valueOf(engEndYear);

		if(canvasScreen.drawHeader12Theme)
		{
		// Builds a range such as "15-Apr-11 to 15-May-11", taking the last two digits of each
		// year.
		String h2str = "" + engStart + "-" + englishMonthLabel[m0] + "-"
				+ startYearStr.substring(2, 4) + " to ";

		h2str += engEnd + "-" + englishMonthLabel[m1] + "-"
				+ endYearStr.substring(2, 4);
		printHeader2Content(g, h2str);
		}
		g.setColor(129, 9, 231);
		int Xoffset, Yoffset;
		int val[] = new int[2];
		int imgW, imgGap;

		resetCellValid();

		int engDayCnt = startDay;
		int engMonthCnt = startMonth;
		int engYearCnt = startYear;
		int engDayRollOver = 0;

		for (int i = 0; i < numBngdays; i++) {
			// Position the date string
			int cellPos = (startDayPos - 1 + i) % 35;

			try {
				// Days 10 and up are split into tens and units digits for the image lookup; for
				// single digits val[1] is set but never drawn.
				if ((i + 1) > 9) {
					// convert i+1 -> two digits
					// make array len = 2 , idx start posi= 0

					String str = String.valueOf((i + 1));
					val[0] = Integer.parseInt(str.substring(0, 1));
					val[1] = Integer.parseInt(str.substring(1, 2));
				} else {
					val[0] = i + 1;
					val[1] = 0;// don't print
				}

				cca[cellPos].setCellValid(true);

				// counting
				if (engDayCnt > numEngdays) {
					engMonthCnt = startMonth + 1;
					if (engMonthCnt > 12) {
						engYearCnt = startYear + 1;
						engMonthCnt = 1;
					}
					engDayCnt = 1;
					engDayRollOver = 1;
					g.setColor(215, 41, 7);
				} else if (engDayRollOver == 0)
					engMonthCnt = startMonth;

				cca[cellPos].setEnglishDay(engDayCnt);
				cca[cellPos].setEnglishMonth(engMonthCnt);
				cca[cellPos].setEnglishYear(engYearCnt);
			} catch (Exception ex) {
			}
			// calculate (x, y) position of image t stringing
			int imgWidth = 0;
			if ((i + 1) > 9) {
				imgWidth += banglaDayImage[val[0]].getWidth();
				imgWidth += banglaDayImage[val[1]].getWidth();
			} else
				imgWidth += banglaDayImage[val[0]].getWidth();

			Xoffset = (cellWidth - imgWidth) / 2;
			Yoffset = screenWidth == 360 ? 3 : screenWidth == 240 ? 1 : 1;

			// Column is cellPos % 7 and row is cellPos / 7 within the 5 rows: cellPos 12 lands in
			// column 5, row 1.
			int cidx = cellPos % 7;
			int tmp1 = cellPos / 7;
			int ridx = tmp1 % 5; // only 5 rows of cells
			int rowPos = ridx % 5;
			xPos = cidx * (cellWidth + borderWidth) + borderWidth;
			yPos = y + (rowPos) * (cellHeight + borderWidth);

			// Matches day and month only, so the same day and month in a different year is
			// highlighted too.
			if ((engDayCnt == currentDay) && (engMonthCnt == currentMonth)) {
				int oldCol = g.getColor();
				g.setColor(16, 237, 234);
				g.fillRect(xPos, yPos, cellWidth, cellHeight);
				g.setColor(oldCol);
			}

			if ((i + 1) > 9) {
				// i+1 -> valof day str conv -> get idx of two
				// digits fetch images
				g.drawImage(banglaDayImage[val[0]], xPos + Xoffset, yPos + Yoffset,
						g.TOP | g.LEFT);
				imgW = banglaDayImage[val[0]].getWidth();
				imgGap = screenWidth == 360 ? 3 : screenWidth == 240 ? 2 : 2;

				g.drawImage(banglaDayImage[val[1]], xPos + Xoffset + imgW
						+ imgGap, yPos + Yoffset,
						g.TOP | g.LEFT);
			} else
				g.drawImage(banglaDayImage[val[0]], xPos + Xoffset, yPos + Yoffset,
						g.TOP | g.LEFT);

			String engToString = new String("" + engDayCnt);
			// The English number is right-aligned to the cell's right edge, below the Bengali
			// digits.
			Xoffset = cellWidth;
			Yoffset = screenWidth == 360 ? 37
					: screenWidth == 240 ? 13 : 10;
			g.drawString(engToString, xPos + Xoffset, yPos + Yoffset, g.TOP
					| g.RIGHT);

			// Event icons go in the left half of the cell: a code of 3 selects pournimaImage, 2
			// amabasyaImage and 1 vivahaImage, and 0 draws nothing.
			if (drawEventLabelIcons) {
				int eventIconEn = canvasScreen.ec.getEventsIconEn(i);
				if (eventIconEn != 0) {
					Xoffset = (cellWidth / 2 - pournimaImage.getWidth()) / 2;
					Yoffset = screenWidth == 360 ? 40
							: screenWidth == 240 ? 20 : 13;
					if (eventIconEn == 3)
						g.drawImage(pournimaImage, xPos + Xoffset, yPos
								+ Yoffset, g.TOP | g.LEFT);
					else if (eventIconEn == 2)
						g.drawImage(amabasyaImage, xPos + Xoffset, yPos
								+ Yoffset, g.TOP | g.LEFT);
					else if (eventIconEn == 1)
						g
								.drawImage(vivahaImage, xPos + Xoffset, yPos
										+ Yoffset, g.TOP
										| g.LEFT);
				}
			}
			// A date with a stored to-do note gets toDoImage in the right half of its cell.
			if (todoCanvas.updToDoIconEn(engDayCnt, engMonthCnt, engYearCnt)) {
				Xoffset = cellWidth / 2 + (cellWidth / 2 - toDoImage.getWidth()) / 2;
				Yoffset = screenWidth == 360 ? 40 : screenWidth == 240 ? 20 : 13;
				g.drawImage(toDoImage, xPos + Xoffset, yPos + Yoffset, g.TOP | g.LEFT);
			}
			engDayCnt++;
		}
	}

	public void FetchEventData() {
		// Event icons are turned on only for Bengali years 1418 to 1422 inclusive; for any other
		// year printScreenDays skips them entirely.
		if ((startMonthBanglaYear >= 1418) && (startMonthBanglaYear <= 1422)) {
			canvasScreen.ec.setEventsIconEn(startMonthBanglaYear, startMonthBanglaMonth);

			drawEventLabelIcons = true;
		} else
			drawEventLabelIcons = false;
	}

	public void printMsgs(Graphics g) {
		// Draws a dark bar one option height tall, just above the option bar, with displMsg in
		// white.
		int Xpos=canvasScreen.optionXpos, Ypos=canvasScreen.optionYpos - canvasScreen.optionHeight;
		int rectW=screenWidth, rectH=canvasScreen.optionHeight;

		g.setColor(0x464646);
		g.fillRect(Xpos, Ypos, rectW, rectH);
		g.setColor(0xffffff);
		g.drawString(displMsg, Xpos+5, Ypos+3, g.TOP | g.LEFT);
	}

	public int pointerPressed(int x, int y) {
		int repaintEnable = 0; // default repaint is false

		// The previous and next button areas include their edges; a hit steps the month and sets
		// the flags that make the next paint show the pressed button. It returns 1 to ask for a
		// repaint.
		int prevImageX1 = (canvasScreen.header2Xpos + 5),
				prevImageY1 = canvasScreen.header2Ypos;
		int prevImageX2 = (prevImageX1 + prevImage.getWidth()),
				prevImageY2 = prevImageY1 + prevImage.getHeight();

		int nextImageX = screenWidth - nextImage.getWidth() - 5,
				nextImagey = canvasScreen.header2Ypos;
		int nextImageWidth = screenWidth - 5;
		int nextImageHeight = nextImagey + nextImage.getHeight();

		if (x >= prevImageX1 && x <= prevImageX2 && y >= prevImageY1
				&& y <= prevImageY2) {
			int dir = -1;
			changeStartDate(dir);
			FetchEventData();

			canvasScreen.setCalendarDrawEnables();
			canvasScreen.pointerPressed = true;
			canvasScreen.prevImageHover = true;
			canvasScreen.drawHoverTheme = true;
			repaintEnable = 1;
			return repaintEnable;
		} else if (x >= nextImageX && x <= nextImageWidth && y >= nextImagey
				&& y <= nextImageHeight) {
			int dir = 1;
			changeStartDate(dir);
			FetchEventData();

			canvasScreen.setCalendarDrawEnables();
			canvasScreen.pointerPressed = true;
			canvasScreen.nextImageHover = true;
			canvasScreen.drawHoverTheme = true;
			repaintEnable = 1;
			return repaintEnable;
		}

		int cidx, ridx, tmp1;
		int X1, Y1, X2, Y2;
		int cellPos = 0;
		boolean cellPosPressed = false;
		int sy = canvasScreen.CellsYpos;

		// Each cell's hit box spans a cell plus one border, with strict edges, and only valid
		// cells count. When nothing matches, the loop ends with cellPos 35 and cellPosPressed
		// false, and cellCursorPos then returns 0 without reading cca.
		for (cellPos = 0; cellPos < 35; cellPos++) {
			cidx = cellPos % 7;
			tmp1 = (cellPos / 7);
			ridx = tmp1 % 5;

			X1 = canvasScreen.borderWidth + cidx
			* (canvasScreen.cellWidth + canvasScreen.borderWidth);
			Y1 = sy + ridx * (canvasScreen.cellHeight + canvasScreen.borderWidth);
			X2 = X1 + (canvasScreen.cellWidth + canvasScreen.borderWidth);
			Y2 = Y1 + (canvasScreen.cellHeight + canvasScreen.borderWidth);

			boolean cellValid = cca[cellPos].getCellValid();

			if (cellValid && x > X1 && x < X2 && y > Y1 && y < Y2) {
				cellPosPressed = true;
				break;
			}
		}

		repaintEnable = cellCursorPos(cellPosPressed, cellPos);
		return repaintEnable;
	}

	public int cellCursorPos(boolean cellPosPressed, int cellPos) {
		// One tap selects a cell and a second tap on the same cell opens its to-do screen.
		// Example: tapping cell 8 with count 0 selects it and leaves count 1; tapping cell 8 again
		// opens the to-do screen and leaves 2; a third tap reduces 2 to 0 and selects again.
		int repaintEnable = 0;
		System.out.println("Cell pos = " + cellPosPressed);

		if (cellPosPressed) {
			canvasScreen.cellPosPressedIdx = (cellPos);
			// A tap on a different cell restarts the sequence at the select step.
			if (canvasScreen.cellPosPressedIdx != canvasScreen.cellPosPressedIdxPrev) // clear
																// previous
																// cell click
																// status
				canvasScreen.cellPosPressedCount = 0;

			canvasScreen.cellPosPressedCount %= 2;
			canvasScreen.cellPosPressedIdxPrev = canvasScreen.cellPosPressedIdx;

			if (canvasScreen.cellPosPressedCount == 0) {

				// Copies the cell's English date into the current fields, so the next paint
				// highlights it and the to-do screen opens on that date.
				currentEngDay = cca[cellPos].getEnglishDay();
				currentEngMonth = cca[cellPos].getEnglishMonth();
				currentEngYear = cca[cellPos].getEnglishYear();

				canvasScreen.pointerPressed = true;
				canvasScreen.drawCellsTheme = true; // set cellBgImage flag
				cellPosPressed = true;
				repaintEnable = 1;
			}

			if (canvasScreen.cellPosPressedCount == 1) // next click
			{
				// Opens the to-do screen on the date chosen by the earlier select step.
				canvasScreen.tdCanvas.initToDoCanvas(currentEngDay,currentEngMonth,currentEngYear);
				canvasScreen.tdCanvas.setScreenDrawEnables();
				BanglaCal.display.setCurrent(canvasScreen.tdCanvas);
			}
			canvasScreen.cellPosPressedCount++;
		}
		return repaintEnable;
	}

	public void changeStartDate(int dir) {
		int cmonth = 0, cyear = 0;
		int dayCnt;

		if (dir == 1) {
			// The next English start is the day after the current month's end, found by the same
			// wrapping count as printScreenDays: from 15 April with 31 Bengali days dayCnt ends at
			// 16, giving 16 May. The English month always advances by exactly one.
			dayCnt = startMonthEngDay;
			for (int i = 0; i < numBanglaDays; ++i) {
				if (dayCnt > numEnglishDays)
					dayCnt = 1;
				++dayCnt;
			}
			cmonth = startMonthEngMonth - 1;
			cmonth = (cmonth + 1) % (12);
			startMonthEngDay = dayCnt;
			startMonthEngMonth = cmonth + 1;
			startMonthEngYear = (cmonth == 0) ? startMonthEngYear + 1
					: startMonthEngYear;

			startMonthDayOfWeek = dayOfWeek(startMonthEngDay,
					startMonthEngMonth - 1, startMonthEngYear);

			int leapYear = (((startMonthEngYear % 4) == 0) ? 1 : 0);
			numEnglishDays = noOfEngDaysInMonths[startMonthEngMonth - 1];
			numEnglishDays = (startMonthEngMonth == 2) ? numEnglishDays
					+ leapYear : numEnglishDays;

			cmonth = startMonthBanglaMonth;
			startMonthBanglaDay = 1;
			// The Bengali month wraps from 12 to 1, and the year goes up by one only on that wrap.
			startMonthBanglaMonth = (cmonth % 12) + 1;
			startMonthBanglaYear = ((cmonth % 12) == 0) ? startMonthBanglaYear + 1
					: startMonthBanglaYear;

			leapYear = ((((startMonthBanglaYear - 7) % 39) % 4) == 0) ? 1 : 0;
			numBanglaDays = noOfBanglaDaysInMonths[startMonthBanglaMonth - 1];
			numBanglaDays = (startMonthBanglaMonth == 12) ? numBanglaDays
					+ leapYear : numBanglaDays;

			// Set cursor position to current Day and Month
			currentEngDay = startMonthEngDay;
			currentEngMonth = startMonthEngMonth;
			currentEngYear = startMonthEngYear;

			currentDayOfWeek = dayOfWeek(currentEngDay, currentEngMonth - 1,
					currentEngYear);

		}// end of if(dir == 1)
		else if (dir == -1) {
			// Steps the Bengali month back first, so numBanglaDays is the length of the month
			// being moved into before the backward count uses it.
			cmonth = startMonthBanglaMonth - 1;
			cyear = startMonthBanglaYear;
			if (--cmonth < 0) {
				cmonth = 11;
				--cyear;
			}
			// calc Bangla Num of days for current month
			startMonthBanglaDay = 1;
			startMonthBanglaMonth = cmonth + 1;
			startMonthBanglaYear = cyear;

			int leapYear = ((((startMonthBanglaYear - 7) % 39) % 4) == 0) ? 1 : 0;
			numBanglaDays = noOfBanglaDaysInMonths[startMonthBanglaMonth - 1];
			numBanglaDays = (startMonthBanglaMonth == 12) ? numBanglaDays
					+ leapYear : numBanglaDays;

			cmonth = startMonthEngMonth - 1;
			cyear = startMonthEngYear;
			if (--cmonth < 0) {
				cmonth = 11;
				--cyear;
			}
			startMonthEngMonth = cmonth + 1;
			startMonthEngYear = cyear;

			leapYear = (((startMonthEngYear % 4) == 0) ? 1 : 0);
			numEnglishDays = noOfEngDaysInMonths[startMonthEngMonth - 1];
			numEnglishDays = (startMonthEngMonth == 2) ? numEnglishDays
					+ leapYear : numEnglishDays;

			// Counts back numBanglaDays days, wrapping to the previous month's length at 0. From
			// 16 May over 31 days with April's 30: sixteen steps reach 0, that wraps to 30, and
			// fourteen more steps give 15, that is 15 April.
			dayCnt = startMonthEngDay;
			for (int i = 0; i < numBanglaDays; ++i) {
				if (dayCnt <= 0)
					dayCnt = (numEnglishDays);
				--dayCnt;
			}

			if (dayCnt <= 0)
				dayCnt = (numEnglishDays);
			startMonthEngDay = dayCnt;

			startMonthDayOfWeek = dayOfWeek(startMonthEngDay,
					startMonthEngMonth - 1, startMonthEngYear);

			// Set cursor position to current Day and Month
			currentEngDay = startMonthEngDay;
			currentEngMonth = startMonthEngMonth;
			currentEngYear = startMonthEngYear;
			currentDayOfWeek = dayOfWeek(currentEngDay, currentEngMonth - 1,
					currentEngYear);

		}// end of else if(dir == -1)

	}

	public static void setCurrentCursorPosition(int getx, int gety, int getw,
			int geth) {
		currentCursorX = getx;
		currentCursorY = gety;
		currentCursorWidth = getw;
		currentCursorHeight = geth;
	}

	public void cellposition(int getid) {

		// Turns a focus id into a cell rectangle: id 18 is cell 15, in column 1 and row 2.
		int j = getid - 3;
		int cidx, tmp, ridx;

		cidx = j % 7;
		tmp = j / 7;
		ridx = tmp % 5;

		X1 = cidx * (canvasScreen.cellWidth + canvasScreen.borderWidth);
		Y1 = y + ridx * (canvasScreen.cellHeight + canvasScreen.borderWidth);
		setCurrentCursorPosition(X1, Y1, (canvasScreen.cellWidth),
				(canvasScreen.cellHeight));
	}

	// ///draw cursor
	public void printCursor(Graphics g) {
		g.setColor(255, 0, 0);
		g.drawRect(currentCursorX, currentCursorY, currentCursorWidth,
				currentCursorHeight);
	}

	public boolean keyPressCellCursorPos(int cellPos) {
		// Returns true only when the cell holds a day and cellCursorPos takes its select step.
		boolean cellPosPressed = false;

		boolean cellValid = cca[cellPos].getCellValid();
		System.out.println("CellValid = " + cellValid);

		if (cellValid)
			cellPosPressed = true;

		int repaintEnable = cellCursorPos(cellPosPressed, cellPos);
		boolean retVal = (repaintEnable == 1) ? true : false;

		return retVal;
	}// end of method

	public boolean keyPressedHandler(int keyCode) {
		int previousCntrlPostn = 0;

		// Geometry of the next button and of the two popup rows: the row for id 42 sits two label
		// heights above the option bar, and the row for id 41 one label height above it.
		int nextImageX1 = screenWidth - nextImage.getWidth() - 5,
				nextImagey1 = canvasScreen.header2Ypos;
		int nextImageW = nextImage.getWidth(),
				nextImageH = nextImage.getHeight();

		int fstOptx1 = 0, fstOpty1 = canvasScreen.optionYpos
				- (2 * popupLabelHeight), fstOptW = screenWidth - 1, fstOptH = popupLabelHeight;
		int sndOptx1 = 0, sndOpty1 = canvasScreen.optionYpos - popupLabelHeight, sndOptW = screenWidth - 1, sndOptH = popupLabelHeight;
		int cellPos;

		if (keyCode == Canvas.LEFT) {
			if (!canvasScreen.popupWindowActive)
				canvasScreen.setCalendarDrawEnables();
			switch (currentCntrlPostn) {
			case 0:
				System.out.println("Move to previous button");
				setCurrentCursorPosition(canvasScreen.header2Xpos + 5,
						canvasScreen.header2Ypos, prevImage.getWidth(),
						canvasScreen.header2Height);
				repaintEnable = true;
				currentCntrlPostn = 1;
				break;

			case 1:
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Ignore left key");
				break;

			case 2:
				currentCntrlPostn = previousButtonId;
				previousCntrlPostn = currentCntrlPostn;
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Move to previous button");
				setCurrentCursorPosition(canvasScreen.header2Xpos + 5,
						canvasScreen.header2Ypos, prevImage.getWidth(),
						canvasScreen.header2Height);
				repaintEnable = true;
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:

				// Left is ignored in the first column, ids 3, 10, 17, 24 and 31.
				if (currentCntrlPostn == 3 || currentCntrlPostn == 10
						|| currentCntrlPostn == 17 || currentCntrlPostn == 24
						|| currentCntrlPostn == 31) {
					System.out.println("ignore left key");
					break;
				}

				else {
					System.out.println("Move to previous cell");

					// Moving selects the new cell; resetting the count afterwards keeps an arrow
					// move from ever opening the to-do screen.
					currentCntrlPostn--;
					cellposition(currentCntrlPostn);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
				}
				break;

			case 38:
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Ignore left key");

				if (canvasScreen.drawpopUpWindowTheme) {
				}
				break;

			case 39:
				currentCntrlPostn = optionButtonId;
				previousCntrlPostn = currentCntrlPostn;
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Move to option button");
				setCurrentCursorPosition(canvasScreen.optionXpos,
						canvasScreen.optionYpos, canvasScreen.optionWidth,
						canvasScreen.optionHeight);
				repaintEnable = true;
				currentCntrlPostn = 38;
				break;

			case 40:
				// With the popup open, left from exit returns to the option button and skips the
				// event button.
				if (canvasScreen.popupWindowActive) {
					canvasScreen.drawOptionsTheme = true;
					canvasScreen.popupWindowActive = true;
					setCurrentCursorPosition(canvasScreen.optionXpos,
							canvasScreen.optionYpos, canvasScreen.optionWidth,
							canvasScreen.optionHeight);
					repaintEnable = true;
					currentCntrlPostn = 38;
					break;

				} else {
					currentCntrlPostn = eventButtonId;
					previousCntrlPostn = currentCntrlPostn;
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					setCurrentCursorPosition(canvasScreen.eventX1pos, canvasScreen.eventY1pos,
							canvasScreen.optionWidth, canvasScreen.optionHeight);
					repaintEnable = true;
					currentCntrlPostn = 39;
					break;
				}

			default:
				break;
			}
		}

		else if (keyCode == Canvas.RIGHT) {
			if (!canvasScreen.popupWindowActive)
				canvasScreen.setCalendarDrawEnables();
			switch (currentCntrlPostn) {
			case 0:
				System.out.println("Move to previous button");
				setCurrentCursorPosition(canvasScreen.header2Xpos + 5,
						canvasScreen.header2Ypos, prevImage.getWidth(),
						canvasScreen.header2Height);
				repaintEnable = true;
				currentCntrlPostn = 1;
				break;

			case 1:
				currentCntrlPostn = nextButtonId;
				previousCntrlPostn = currentCntrlPostn;
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Move to next button");
				setCurrentCursorPosition(nextImageX1, nextImagey1, nextImageW,
						nextImageH);
				repaintEnable = true;
				currentCntrlPostn = 2;
				break;

			case 2:
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Ignore right key");
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				// Right is ignored in the last column, ids 9, 16, 23, 30 and 37.
				if (currentCntrlPostn == 9 || currentCntrlPostn == 16
						|| currentCntrlPostn == 23 || currentCntrlPostn == 30
						|| currentCntrlPostn == 37) {
					System.out.println("ignore right key");
					break;
				}

				else {
					// let's move to next cell
					currentCntrlPostn++;
					cellposition(currentCntrlPostn);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
				}
				break;

			case 38:
				System.out.println("Draw pop theme1111 = "
						+ canvasScreen.drawpopUpWindowTheme);
				// With the popup open, right from option jumps straight to exit.
				if (canvasScreen.popupWindowActive) {
					canvasScreen.drawOptionsTheme = true;
					System.out.println("Draw pop theme2 = "
							+ canvasScreen.drawpopUpWindowTheme);
					setCurrentCursorPosition(canvasScreen.exitX1pos, canvasScreen.exitY1pos,
							canvasScreen.optionWidth,
							canvasScreen.optionHeight);
					repaintEnable = true;
					currentCntrlPostn = 40;
					break;
				} else {
					System.out.println("Draw pop theme3 = "
							+ canvasScreen.drawpopUpWindowTheme);
					currentCntrlPostn = eventButtonId;
					previousCntrlPostn = currentCntrlPostn;
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					System.out.println("Move to event button");
					setCurrentCursorPosition(canvasScreen.eventX1pos, canvasScreen.eventY1pos,
							canvasScreen.optionWidth, canvasScreen.optionHeight);
					repaintEnable = true;
					currentCntrlPostn = 39;
					break;
				}

			case 39:
				currentCntrlPostn = exitButtonId;
				previousCntrlPostn = currentCntrlPostn;
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Move to exit button");
				setCurrentCursorPosition(canvasScreen.exitX1pos, canvasScreen.exitY1pos,
						canvasScreen.optionWidth, canvasScreen.optionHeight);
				repaintEnable = true;
				currentCntrlPostn = 40;
				break;

			case 40:
				if (canvasScreen.popupWindowActive)
					break;
				else {
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					System.out.println("Ignore right key");
					break;
				}

			default:
				break;

			}
		}

		else if (keyCode == Canvas.UP) {
			if (!canvasScreen.popupWindowActive)
				canvasScreen.setCalendarDrawEnables();
			switch (currentCntrlPostn) {

			case 0:
				System.out.println("Move to previous button");
				setCurrentCursorPosition(canvasScreen.header2Xpos + 5,
						canvasScreen.header2Ypos, prevImage.getWidth(),
						canvasScreen.header2Height);
				repaintEnable = true;
				currentCntrlPostn = 1;
				break;

			case 1:
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Ignore up key");
				break;

			case 2:
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Ignore up key");
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:

				// These checks run in sequence, but each branch sets currentCntrlPostn to a value
				// the later checks reject, so only one applies. Ids 3 to 6 go up to the previous
				// button, 7 to 9 to the next button, and any lower cell moves up one row.
				if (currentCntrlPostn == 3 || currentCntrlPostn == 4
						|| currentCntrlPostn == 5 || currentCntrlPostn == 6) {
					System.out.println("Move to previous button");
					setCurrentCursorPosition(canvasScreen.header2Xpos + 5,
							canvasScreen.header2Ypos, prevImage.getWidth(),
							canvasScreen.header2Height);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					currentCntrlPostn = 1;
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
				}
				if (currentCntrlPostn == 7 || currentCntrlPostn == 8
						|| currentCntrlPostn == 9) {
					System.out.println("Move to next button");
					setCurrentCursorPosition(nextImageX1, nextImagey1,
							nextImageW, nextImageH);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					currentCntrlPostn = 2;
				}
				if (currentCntrlPostn == 10 || currentCntrlPostn == 11
						|| currentCntrlPostn == 12 || currentCntrlPostn == 13
						|| currentCntrlPostn == 14 || currentCntrlPostn == 15
						|| currentCntrlPostn == 16 || currentCntrlPostn == 17
						|| currentCntrlPostn == 18 || currentCntrlPostn == 19
						|| currentCntrlPostn == 20 || currentCntrlPostn == 21
						|| currentCntrlPostn == 22 || currentCntrlPostn == 23
						|| currentCntrlPostn == 24 || currentCntrlPostn == 25
						|| currentCntrlPostn == 26 || currentCntrlPostn == 27
						|| currentCntrlPostn == 28 || currentCntrlPostn == 29
						|| currentCntrlPostn == 30 || currentCntrlPostn == 31
						|| currentCntrlPostn == 32 || currentCntrlPostn == 33
						|| currentCntrlPostn == 34 || currentCntrlPostn == 35
						|| currentCntrlPostn == 36 || currentCntrlPostn == 37) {
					currentCntrlPostn -= 7 ;
					cellposition(currentCntrlPostn);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
				}

				break;

			case 38:
				// With the popup open, up from the option button enters the popup's lower row, id
				// 41; otherwise it goes to the first cell of the last row, id 31.
				if (canvasScreen.popupWindowActive) {
					canvasScreen.drawOptionsTheme = true;
					canvasScreen.drawpopUpWindowTheme = true;
					currentCntrlPostn = optionAboutUs;
					previousCntrlPostn = currentCntrlPostn;

					setCurrentCursorPosition(sndOptx1, sndOpty1, sndOptW, sndOptH);
					repaintEnable = true;
					System.out.println("Move to cell(41)");
					currentCntrlPostn = 41;
					break;

				} else {
					currentCntrlPostn = (cellIdEnd - 6);
					previousCntrlPostn = currentCntrlPostn;
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					cellposition(currentCntrlPostn);
					System.out.println("Move to cell(31)");
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
					currentCntrlPostn = 31;
					break;
				}

			case 39:
				if (canvasScreen.popupWindowActive)
					break;

				else {
					// Up from event or exit returns to the bottom row above it, id 34 or id 37
					// respectively; while the popup is open these keys do nothing.
					currentCntrlPostn = (cellIdEnd - 3);
					previousCntrlPostn = currentCntrlPostn;
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					cellposition(currentCntrlPostn);
					System.out.println("Move to cell(34)");
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
					currentCntrlPostn = 34;
					break;
				}

			case 40:
				if (canvasScreen.popupWindowActive)
					break;
				else {
					currentCntrlPostn = (cellIdEnd);
					previousCntrlPostn = currentCntrlPostn;
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					System.out.println("Move to cell(37)");
					cellposition(currentCntrlPostn);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					currentCntrlPostn = 37;
					break;
				}

			// Up from the lower popup row moves to the upper row, id 42, which ignores a further
			// up key.
			case 41:
				canvasScreen.drawpopUpWindowTheme = true;
				currentCntrlPostn = optionSyncEvents;
				previousCntrlPostn = currentCntrlPostn;

				setCurrentCursorPosition(fstOptx1, fstOpty1, fstOptW, fstOptH);
				repaintEnable = true;
				System.out.println("Move to cell(42)");
				currentCntrlPostn = 42;
				break;

			case 42:
				System.out.println("Ignore");
				break;

			}
		}

		else if (keyCode == Canvas.DOWN) {
			if (!canvasScreen.popupWindowActive)
				canvasScreen.setCalendarDrawEnables();

			switch (currentCntrlPostn) {
			case 0:
				System.out.println("Move to previous button");
				setCurrentCursorPosition(canvasScreen.header2Xpos + 5,
						canvasScreen.header2Ypos, prevImage.getWidth(),
						canvasScreen.header2Height);
				repaintEnable = true;
				currentCntrlPostn = 1;
				break;

			case 1:
				// Down from previous enters the first cell, id 3; down from next enters the last
				// cell of the top row, id 9.
				currentCntrlPostn = cellIdStart;
				previousCntrlPostn = currentCntrlPostn;
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Move to cell(3)");
				cellposition(currentCntrlPostn);
				cellPos = currentCntrlPostn - 3;
				repaintEnable = keyPressCellCursorPos(cellPos);
				repaintEnable = true;
				canvasScreen.cellPosPressedCount = 0;
				currentCntrlPostn = 3;
				break;

			case 2:
				currentCntrlPostn = (cellIdStart + 6);
				previousCntrlPostn = currentCntrlPostn;
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Move to cell(9)");
				cellposition(currentCntrlPostn);
				cellPos = currentCntrlPostn - 3;
				repaintEnable = keyPressCellCursorPos(cellPos);
				repaintEnable = true;
				canvasScreen.cellPosPressedCount = 0;
				currentCntrlPostn = 9;
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				System.out.println("Down in cell ");
				// Bottom-row ids 31 to 33 drop to the option button, 34 to 36 to event and 37 to
				// exit; any other cell moves down one row.
				if (currentCntrlPostn == 31 || currentCntrlPostn == 32
						|| currentCntrlPostn == 33) {
					System.out.println("Move to option button");
					setCurrentCursorPosition(canvasScreen.optionXpos,
							canvasScreen.optionYpos, canvasScreen.optionWidth,
							canvasScreen.optionHeight);
					cellPos = currentCntrlPostn - 3;
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
					currentCntrlPostn = 38;
					break;
				}

				if (currentCntrlPostn == 34 || currentCntrlPostn == 35
						|| currentCntrlPostn == 36) {
					System.out.println("Move to Event button");
					setCurrentCursorPosition(canvasScreen.eventX1pos, canvasScreen.eventY1pos,
							canvasScreen.optionWidth, canvasScreen.optionHeight);
					repaintEnable = true;
					currentCntrlPostn = 39;
					break;
				}
				if (currentCntrlPostn == 37) {
					System.out.println("Move to Event button");
					setCurrentCursorPosition(canvasScreen.exitX1pos, canvasScreen.exitY1pos,
							canvasScreen.optionWidth, canvasScreen.optionHeight);
					repaintEnable = true;
					currentCntrlPostn = 40;
					break;
				}

				else {
					currentCntrlPostn += 7;
					cellPos = currentCntrlPostn - 3;
					System.out.println("Cell Position = " + cellPos);
					cellposition(currentCntrlPostn);
					repaintEnable = keyPressCellCursorPos(cellPos);
					repaintEnable = true;
					canvasScreen.cellPosPressedCount = 0;
					System.out.println("currpos=" + currentCntrlPostn);

					break;
				}

			case 38:
				if (canvasScreen.popupWindowActive)
					break;

				else {
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					System.out.println("Ignore down key");
					break;
				}

			case 39:
				System.out.println("\n PreviousPostn:" + previousCntrlPostn);
				System.out.println("CurrentPostn:" + currentCntrlPostn);
				System.out.println("Ignore down key");

				break;

			case 40:
				if (canvasScreen.popupWindowActive)
					break;

				else {
					System.out.println("\n PreviousPostn:" + previousCntrlPostn);
					System.out.println("CurrentPostn:" + currentCntrlPostn);
					System.out.println("Ignore down key");

					break;
				}

			// Down walks back out of the popup: from id 42 to id 41, and from id 41 to the option
			// button.
			case 41:
				canvasScreen.drawpopUpWindowTheme = true;
				System.out.println("Move to option button");
				setCurrentCursorPosition(canvasScreen.optionXpos,
						canvasScreen.optionYpos, canvasScreen.optionWidth,
						canvasScreen.optionHeight);
				repaintEnable = true;
				currentCntrlPostn = 38;
				break;

			case 42:
				canvasScreen.drawpopUpWindowTheme = true;
				currentCntrlPostn = optionAboutUs;
				previousCntrlPostn = currentCntrlPostn;

				setCurrentCursorPosition(sndOptx1, sndOpty1, sndOptW, sndOptH);
				repaintEnable = true;
				System.out.println("Move to cell(41)");
				currentCntrlPostn = 41;

				break;

			}
		}

		else if (keyCode == Canvas.FIRE) {
			System.out.println(" Key Code=" + keyCode);

			switch (currentCntrlPostn) {
			case 1:// pressed prev button
				canvasScreen.cellPosPressedCount = 0;
				System.out.println("\n Previous button is pressed");
				int dir = -1;
				// Steps back a Bengali month and refreshes the event flag before the grid
				// repaints.
				changeStartDate(dir);
				FetchEventData();

				canvasScreen.setCalendarDrawEnables();
				canvasScreen.prevImageHover = true;
				canvasScreen.drawHoverTheme = true;
				repaintEnable = true;
				break;

			case 2:// pressed next button
				canvasScreen.cellPosPressedCount = 0;
				dir = 1;
				changeStartDate(dir);
				FetchEventData();

				canvasScreen.setCalendarDrawEnables();
				canvasScreen.nextImageHover = true;
				canvasScreen.drawHoverTheme = true;
				repaintEnable = true;
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:// pressed a cell: open its to-do list
				cellPos = currentCntrlPostn - 3;
				// Setting the count to 1 first makes cellCursorPos take its open step: the arrow
				// move that focused this cell already recorded it as the previous index, so the
				// count is not reset.
				canvasScreen.cellPosPressedCount = 1;
				repaintEnable = keyPressCellCursorPos(cellPos);
				repaintEnable = true;
				canvasScreen.tdCanvas.cursorStartPos();
				break;

			case 38:// pressed option
			{
				canvasScreen.setCalendarDrawEnables();
				canvasScreen.optImageHover = true;
				canvasScreen.drawHoverTheme = true;
				// The popup theme is drawn only when the popup is about to open; pressing while it
				// is open closes it and switches to the sync screen instead.
				canvasScreen.drawpopUpWindowTheme = (canvasScreen.popupWindowActive) ? false
						: true;
				if (canvasScreen.popupWindowActive) {
					System.out.println("Popup Active");
					canvasScreen.popupWindowActive = false;
					canvasScreen.synCanvas.screenCount = 1;
					syncUiController.cursorStartPos();
					canvasScreen.synCanvas.initSync();
					canvasScreen.synCanvas.setScreenDrawEnables();
					BanglaCal.display.setCurrent(canvasScreen.synCanvas);
				} else {
					System.out.println("Popup Deactive");
					canvasScreen.popupWindowActive = true;
					canvasScreen.setPopUpWinOptions();
				}

				System.out.println("popAct = "
						+ canvasScreen.popupWindowActive
						+ "draw Pop win theme = "
						+ canvasScreen.drawpopUpWindowTheme);
				repaintEnable = true;
				System.out.println("\n Option button is pressed");
			}
				break;

			case 39:// pressed event button
				// The event screen opens only with the popup closed and Bengali year 1418
				// displayed; in every case the button still shows its pressed look.
				if ((canvasScreen.popupWindowActive != true)
						&& (startMonthBanglaYear == 1418)) {
					canvasScreen.eCanvas.screenCount = 1;
					eventUiController.cursorStartPos();

					canvasScreen.eCanvas.setScreenDrawEnables();
					BanglaCal.display.setCurrent(canvasScreen.eCanvas);
				}
				canvasScreen.pointerPressed = true;
				canvasScreen.eventImageHover = true;
				canvasScreen.drawHoverTheme = true;
				repaintEnable = true;
				break;

			case 40:// pressed exit button
				canvasScreen.exitImageHover = true;
				canvasScreen.drawHoverTheme = true;
				// With the popup closed, exit closes the to-do list when PIM is supported,
				// ignoring a PIMException. It then passes a one-entry config table and the midlet
				// to a manager and calls showAtEnd; with the popup open, exit only closes the
				// popup.
				if (canvasScreen.popupWindowActive != true) {
					try
					{
						if(canvasScreen.tdCanvas.PIMSupport)
						canvasScreen.tdCanvas.closeToDoList();
					} catch (PIMException ex) {}
					configHashTable = new Hashtable();
					configHashTable.put("appId", "YOUR_APP_ID");
					VservManager vservManager = new VservManager(
							canvasScreen.midlet, configHashTable);
					vservManager.showAtEnd();

				} else {
					canvasScreen.popupWindowActive = false;
					canvasScreen.setCalendarDrawEnables();
					repaintEnable = true;

				}
				break;

			case 41:
				// Popup row 41 opens the about screen and row 42 the sync screen; both close the
				// popup first.
				canvasScreen.popupWindowActive = false;
				aboutUsUIController.cursorStartPos();

				canvasScreen.au.setScreenDrawEnables();
				BanglaCal.display.setCurrent(canvasScreen.au);
				break;

				// Sync Events
				case 42:
					canvasScreen.popupWindowActive = false;
					canvasScreen.synCanvas.screenCount = 1;
					syncUiController.cursorStartPos();
					canvasScreen.synCanvas.initSync();
					canvasScreen.synCanvas.setScreenDrawEnables();
					BanglaCal.display.setCurrent(canvasScreen.synCanvas);
					break;

			default:
				break;

			}
		}
		return repaintEnable;
	}// end of method

	public boolean OptionButtonTrigger ()
	{
		canvasScreen.setCalendarDrawEnables();
		canvasScreen.optImageHover = true;
		canvasScreen.drawHoverTheme = true;
		canvasScreen.drawpopUpWindowTheme = (canvasScreen.popupWindowActive) ? false
				: true;
		if (canvasScreen.popupWindowActive) {
			canvasScreen.popupWindowActive = false;
			canvasScreen.synCanvas.screenCount = 1;
			syncUiController.cursorStartPos();
			canvasScreen.synCanvas.initSync();
			canvasScreen.synCanvas.setScreenDrawEnables();
			BanglaCal.display.setCurrent(canvasScreen.synCanvas);
		} else {
			currentCntrlPostn = 38;
			setCurrentCursorPosition(canvasScreen.optionXpos,
					canvasScreen.optionYpos, canvasScreen.optionWidth,
					canvasScreen.optionHeight);
			canvasScreen.popupWindowActive = true;
			canvasScreen.setPopUpWinOptions();
		}
		System.out.println("popAct = "
				+ canvasScreen.popupWindowActive
				+ "draw Pop win theme = "
				+ canvasScreen.drawpopUpWindowTheme);
		repaintEnable = true;
		System.out.println("\n Option button is pressed");
		
		
		return repaintEnable;
		
	}

	// Find Week Day for a given Day (use for english calendar)
	public static int dayOfWeek(int aDay, int aMonth, int aYear) {
		// Returns Calendar.DAY_OF_WEEK, 1 = Sunday to 7 = Saturday, for a zero-based month:
		// dayOfWeek(15, 3, 2011), that is 15 April 2011, gives 6, a Friday.
		Calendar c1 = Calendar.getInstance();
		c1.set(Calendar.MONTH, aMonth);
		c1.set(Calendar.YEAR, aYear);
		c1.set(Calendar.DAY_OF_MONTH, aDay);

		return c1.get(Calendar.DAY_OF_WEEK);
	}

	// Grab current day
	public static int currentDay() {
		// Reads the day of month from the system clock, independent of any controller's date.
		java.util.Calendar c = java.util.Calendar.getInstance();
		java.util.Date d = new java.util.Date();
		c.setTime(d);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	// IndexOutOfBounds() exception from the method substring occurs
	// if input string s to convert to date format is less than 10 characters
	public static Date StringtoDate(String s) {
		// Reads fixed positions of a dd-MM-yyyy string; the time of day stays at the current time.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, Integer.parseInt(s.substring(0, 2)));
		cal.set(Calendar.MONTH, Integer.parseInt(s.substring(3, 5)) - 1);
		cal.set(Calendar.YEAR, Integer.parseInt(s.substring(6, 10)));
		return cal.getTime();
	}

}
