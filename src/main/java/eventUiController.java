/*
 * Loads monthly event data from XML, keeps it in a record store, and paints it on event screens.
 * The XML is either a bundled resource or an HTTP download saved under the photos directory.
 * parseXML fills the 12-by-14 fieldValue buffer, one row per Month element, and writetoRecord
 * stores each row as one record of 14 UTF strings; writetoRecord needs dbConn already opened with
 * openDB. moveRecord opens the store, copies the record matching a year and month into eventName,
 * and closes it; paintScreen and setEventsIconEn both call it first. A three-position cursor, kept
 * in static fields shared by all instances, is moved by keyPressedHandler and drawn by
 * printCursor.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

public class eventUiController
{
  /**
   * Opened by openDB and closed by closeDB; writetoRecord and FindRecord use it as it stands, so
   * the caller must open it first.
   */
  RecordStore dbConn;
  /**
   * The 14 strings of the last record moveRecord matched: year, month name, then twelve fields.
   * Indexes 2/4 hold festival names and dates, 5/7 holiday names and dates, and 9, 11 and 13 hold
   * the day lists drawn under "Marriage Days", "New Moon Day" and "Full Moon Day". After
   * resetEventNameVals every slot is "0".
   */
  String[] eventName = new String[14];
  int cnt;
  /**
   * Rows follow the order of Month elements in the XML, and columns follow the order of item
   * elements within a Month. writetoRecord empties each row to "" once it has written it.
   */
  String[][] fieldValue = new String[12][14];
  /**
   * Icon code for day i + 1, filled by setEventsIconEn: 0 none, 1 marriage day, 2 new moon, 3 full
   * moon.
   */
  static int[] eventsIconValidEn = new int[32];
  static final String REC_STORE = "EventsDB1418";
  
  /**
   * File URL prefix that downloaded XML file names are appended to, both when they are saved and
   * when XMLFileDelete removes them.
   */
  static String dirPhotos = System.getProperty("fileconn.dir.photos");
  /**
   * Status code set by webServiceSync, parseXML and writetoRecord. It starts empty and is
   * overwritten by whichever step sets it last.
   */
  static String connectionStatus = "";
  /**
   * Set to true by parseXML once it stores any non-empty item text. If it is still false when
   * parsing ends, parseXML sets "S01".
   */
  static boolean xmlStatus = false;
  
  /**
   * The id attribute of the Year element, stored in column 0 of each row when parsing uses the
   * Year element.
   */
  String rootValue;
  /**
   * Static so that httpClose can close the connection from outside a sync call.
   */
  static HttpConnection hc = null;
  static int currentCursorX;
  static int currentCursorY;
  static int currentCursorWidth;
  static int currentCursorHeight;
  /**
   * Which control the cursor is on: 1, 2 or 3, as stepped by keyPressedHandler.
   */
  static int currentCntrlPostn = 1;
  
  int X1;
  int Y1;
  
  
  int y;
  /**
   * The value keyPressedHandler returns. It is not reset between calls.
   */
  boolean repaintEnable;
  
  public eventUiController()
  {
    this.rootValue = null;
    this.repaintEnable = false;
    // connectionStatus is static, so creating any instance clears the status shared by all of
    // them.
    connectionStatus = "";
  }
  
  /**
   * Puts the cursor rectangle on the second control, the same state RIGHT gives from position 1
   * and LEFT gives from position 3.
   */
  public static void cursorStartPos()
  {
    currentCursorX = canvasScreen.eventX1pos;
    currentCursorY = canvasScreen.eventY1pos;
    currentCursorWidth = canvasScreen.optionWidth;
    currentCursorHeight = canvasScreen.optionHeight;
    currentCntrlPostn = 2;
  }
  
  public void bgThemeImage(Graphics g, String theme) {
    Image bgTheme = null;
    
    // The image is reloaded from the JAR root on every call. If loading fails, bgTheme stays null.
    try { bgTheme = Image.createImage("/" + theme);
    } catch (Exception e) {}
    g.drawImage(bgTheme, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
  
  public void landScapeMsg(Graphics g)
  {
    g.setColor(0);
    // The whole layout uses fixed coordinates for a 640x360 screen, not values read from the
    // canvas.
    g.fillRect(0, 0, 640, 360);
    g.setFont(calendarUiController.headerFont);
    
    g.setColor(0xD6D6D6);
    g.fillRect(15, 150, 610, 70);
    g.setColor(0xFF0000);
    g.drawRect(15, 150, 610, 70);
    
    g.setColor(0x3920F3);
    
    g.drawString("LandScape Mode is not Supported.", 25, 160, Graphics.TOP | Graphics.LEFT);
    g.drawString("Please Switch to Portrait.", 25, 185, Graphics.TOP | Graphics.LEFT);
  }
  
  /**
   * Screen 1 lists festivals and screen 2 lists holidays as name and date rows. Any other screen
   * value draws three title-and-value blocks from fields 9, 11 and 13. Names and dates are
   * comma-separated lists paired by position. The event record is reloaded from the store on every
   * paint.
   */
  public void paintScreen(Graphics g, int screen)
  {
    int banglaMonth = calendarUiController.startMonthBanglaMonth;
    int banglaYear = calendarUiController.startMonthBanglaYear;
    
    // The calendar's current start month picks the record. If no record matches, every field is
    // "0", so a list screen shows a single row with name "0" and date "0".
    moveRecord(banglaYear, banglaMonth);
    
    String[] dataName = null;
    String[] dateValue = null;
    String[] mdata = new String[3];
    String headerName = null;
    
    String[] mdataTitle = { "Marriage Days", "New Moon Day", "Full Moon Day" };
    
    
    Image festivalImage = null;
    Image holidayImage = null;
    Image pournimaImage = null;
    Image amabasyaImage = null;
    Image vivahImage = null;
    
    // All five images load inside one try, so one failure leaves that image and every image after
    // it null.
    try { festivalImage = Image.createImage("/" + eventCanvas.festivalImageLabel);
      holidayImage = Image.createImage("/" + eventCanvas.holidayImageLabel);
      pournimaImage = Image.createImage("/" + eventCanvas.pournimaImageLabel);
      amabasyaImage = Image.createImage("/" + eventCanvas.amabasyaImageLabel);
      vivahImage = Image.createImage("/" + eventCanvas.vivahImageLabel);
    } catch (Exception e) {}
    
    if (screen == 1) {
      headerName = "Festivals";
      dataName = split(this.eventName[2], ",");
      dateValue = split(this.eventName[4], ",");
    } else if (screen == 2) {
      headerName = "Holidays";
      dataName = split(this.eventName[5], ",");
      dateValue = split(this.eventName[7], ",");
    } else if (screen == 3) {
      mdata[0] = this.eventName[9];
      mdata[1] = this.eventName[11];
      mdata[2] = this.eventName[13];
    }
    
    int xOffset = 0;
    // Text offset below a row's top edge: 12 for a 360-wide screen, 5 for 240-wide, 1 otherwise.
    int yOffset = eventCanvas.screenWidth == 360 ? 12 : eventCanvas.screenWidth == 240 ? 5 : 1;
    
    int X = eventCanvas.eventHeaderX;
    int Y = eventCanvas.eventHeaderY;
    int rectWidth = eventCanvas.eventWidth;
    int rectHeight = eventCanvas.eventHeight;
    
    int festivalX = X;
    int festivalY = Y;
    int lineX = eventCanvas.eventHeaderX1;
    int lineY = eventCanvas.eventHeaderY1;
    int lineH = rectHeight;
    
    String monthName = this.eventName[1];
    
    int oldColor = g.getColor();
    g.setColor(0x557EE2);
    g.fillRect(X, Y, rectWidth, rectHeight);
    if (screen == 1) {
      g.drawImage(festivalImage, festivalX, festivalY, Graphics.TOP | Graphics.LEFT);
      xOffset = festivalImage.getWidth() + 5;
    } else if (screen == 2) {
      g.drawImage(holidayImage, festivalX, festivalY, Graphics.TOP | Graphics.LEFT);
      xOffset = holidayImage.getWidth() + 5;
    }
    
    if ((screen != 1) && (screen != 2))
    {
      // Each block moves Y down by yOffset twice, once after the title and once after the value,
      // so a block is 120 px tall on a 360-wide screen (60 + 60).
      yOffset = eventCanvas.screenWidth == 360 ? 60 : eventCanvas.screenWidth == 240 ? 30 : 26;
      
      X = eventCanvas.eventHeaderX;
      Y = eventCanvas.eventHeaderY;
      rectWidth = eventCanvas.eventWidth;
      rectHeight = eventCanvas.eventHeight;
      
      // Index i selects both the title in mdataTitle and its value in mdata, so the two arrays
      // must stay in the same order.
      for (int i = 0; i < 3; i++) {
        oldColor = g.getColor();
        g.setColor(0xD0D8E8);
        g.fillRect(X, Y, rectWidth, rectHeight);
        g.setColor(oldColor);
        
        if (i == 0) {
          g.drawImage(vivahImage, X, Y, Graphics.TOP | Graphics.LEFT);
          xOffset = vivahImage.getWidth() + 5;
        } else if (i == 1) {
          g.drawImage(amabasyaImage, X, Y, Graphics.TOP | Graphics.LEFT);
          xOffset = amabasyaImage.getWidth() + 5;
        } else if (i == 2) {
          g.drawImage(pournimaImage, X, Y, Graphics.TOP | Graphics.LEFT);
          xOffset = pournimaImage.getWidth() + 5;
        }
        
        int yOff = eventCanvas.screenWidth == 360 ? 15 : eventCanvas.screenWidth == 240 ? 7 : 2;
        g.setColor(0);
        g.drawString(mdataTitle[i], X + xOffset, Y + yOff, 
          Graphics.TOP | Graphics.LEFT);
        Y += yOffset;
        if (eventCanvas.screenWidth == 360) {
          g.setFont(canvasScreen.cellFont);
        } else if (eventCanvas.screenWidth == 240) {
          g.setFont(canvasScreen.cellFont);
        } else if (eventCanvas.screenWidth == 320) {
          g.setFont(canvasScreen.cellFont);
        }
        // The stored list is drawn exactly as it is, commas included, at a fixed x of 5.
        g.drawString(mdata[i], 5, Y + yOff, Graphics.TOP | Graphics.LEFT);
        // The header font is restored here so the next block's title is not drawn in the cell
        // font.
        g.setFont(canvasScreen.header2Font);
        Y += yOffset;
      }
      g.setColor(oldColor);
    }
    else
    {
      // On a 360-wide screen the current font is kept for the header and rows.
      if ((eventCanvas.screenWidth == 240) || (eventCanvas.screenWidth == 320)) {
        g.setFont(canvasScreen.cellFont);
      }
      
      g.setColor(oldColor);
      g.drawString(headerName, festivalX + xOffset, festivalY + yOffset, 
        Graphics.TOP | Graphics.LEFT);
      g.setColor(0xFFFFFF);
      g.drawLine(lineX, lineY, lineX, lineY + lineH);
      g.setColor(oldColor);
      g.drawString(monthName, lineX + 3, lineY + yOffset, Graphics.TOP | Graphics.LEFT);
      
      int rectX = eventCanvas.eventHeaderX;
      // The first data row starts one header height below the header.
      int rectY = Y + rectHeight;
      
      int specialDayX = X + 2;
      // Moving lineY past the header keeps the date-column divider and the date text in step with
      // each data row.
      lineY += lineH;
      
      // The row count comes from the name list. dateValue[fesName] is read for each row, so the
      // date list needs at least as many entries as the name list.
      for (int fesName = 0; fesName < dataName.length; fesName++) {
        // shade every second row
        if (fesName % 2 != 0) {
          oldColor = g.getColor();
          g.setColor(0xD0D8E8);
          g.fillRect(rectX, rectY, rectWidth, rectHeight);
          g.setColor(oldColor);
        }
        
        g.setColor(0xFFFFFF);
        g.drawLine(lineX, lineY, lineX, lineY + lineH);
        g.setColor(oldColor);
        
        if ((dataName[fesName].length() > 18) && (eventCanvas.screenWidth == 240) && (eventCanvas.screenWidth == 360))
        {
          String[] subStrDataName = split(dataName[fesName], " ");
          
          int dataNameLen = subStrDataName.length;
          int SecondY = 0;
          
          int rectYOffset = 0;
          if (eventCanvas.screenWidth == 360) {
            SecondY = canvasScreen.header2Font.getHeight();
            rectYOffset = rectY;
          } else if (eventCanvas.screenWidth == 240) {
            SecondY = canvasScreen.cellFont.getHeight() - 5;
            rectYOffset = rectY - 3;
          } else if (eventCanvas.screenWidth == 320) {
            SecondY = canvasScreen.cellFont.getHeight() - 3;
            rectYOffset = rectY - 3;
          }
          
          // With two words, each goes on its own line. With more, the first two share the top line
          // and every later word is drawn at the same second-line y.
          for (int i = 0; i < dataNameLen; i++) {
            if (dataNameLen == 2) {
              if (i == 0) {
                g.drawString(subStrDataName[i], specialDayX, rectYOffset, 
                  Graphics.TOP | Graphics.LEFT);
              } else {
                g.drawString(subStrDataName[i], specialDayX, rectY + 
                  SecondY, Graphics.TOP | Graphics.LEFT);
              }
            } else if (dataNameLen > 2) {
              if (i == 1) {
                g.drawString(subStrDataName[0] + " " + subStrDataName[1], 
                  specialDayX, rectY, Graphics.TOP | Graphics.LEFT);
              } else if (i > 1) {
                g.drawString(subStrDataName[i], specialDayX, rectY + 
                  SecondY, Graphics.TOP | Graphics.LEFT);
              }
            }
          }
        } else {
          // A name that is not wrapped is drawn on one line, 5 px below the row's top.
          g.drawString(dataName[fesName], specialDayX, rectY + 5, Graphics.TOP | Graphics.LEFT);
        }
        g.drawString(dateValue[fesName], lineX + 3, lineY + yOffset, Graphics.TOP | Graphics.LEFT);
        // Every row advances by the header height, so rows stay the same height as the header.
        rectY += rectHeight;
        lineY += lineH;
      }
    }
  }
  
  /**
   * Splits at every occurrence of sep and always returns at least one element. Adjacent or
   * trailing separators give empty strings: "3,14,28" gives ["3","14","28"], and "5," gives
   * ["5",""]. A null original throws.
   */
  private String[] split(String original, String sep) {
    Vector nodes = new Vector();
    int index = original.indexOf(sep);
    while (index >= 0) {
      nodes.addElement(original.substring(0, index));
      original = original.substring(index + sep.length());
      index = original.indexOf(sep);
    }
    nodes.addElement(original);
    
    
    String[] result = new String[nodes.size()];
    if (nodes.size() > 0) {
      for (int loop = 0; loop < nodes.size(); loop++)
        result[loop] = ((String)nodes.elementAt(loop));
    }
    return result;
  }
  
  /**
   * Opens the store, creating it if needed, and returns its record count. The count is 0 if it
   * cannot be read.
   */
  public int openDB() {
    
    try { this.dbConn = RecordStore.openRecordStore(REC_STORE, true);
    } catch (RecordStoreException ex) { ex.printStackTrace();
    }
    
    int num = 0;
    try { num = this.dbConn.getNumRecords();
    } catch (RecordStoreNotOpenException ex) { ex.printStackTrace(); }
    return num;
  }
  
  public void closeDB()
  {
    // Errors are ignored, including a store that is already closed.
    try { this.dbConn.closeRecordStore();
    } catch (Exception err) {}
  }
  
  /**
   * The month is 1-based and is compared by its label name; the year is compared as an integer.
   * Record ids 1 through the count are read, which assumes ids run from 1 with no gaps. If several
   * records match, the last one wins.
   */
  public void moveRecord(int year, int month) {
    resetEventNameVals();
    
    int numRecord = openDB();
    try {
      // One 1024-byte buffer is reused for every record, so each record must fit in 1024 bytes.
      // getRecord copies into it at offset 0, and reset rewinds the reader to the start before the
      // next record.
      byte[] byteInputData = new byte[1024];
      ByteArrayInputStream inputStream = new ByteArrayInputStream(byteInputData);
      DataInputStream inputDataStream = new DataInputStream(inputStream);
      
      if (numRecord > 0)
      {
        for (int n = 1; n <= numRecord; n++) {
          this.dbConn.getRecord(n, byteInputData, 
            0);
          String dbYear = inputDataStream.readUTF();
          String dbMonth = inputDataStream.readUTF();
          String cmonth = calendarUiController.bengalMonthLabel[(month - 1)];
          if ((year == Integer.parseInt(dbYear)) && (cmonth.equals(dbMonth))) {
            this.eventName[0] = dbYear;
            this.eventName[1] = dbMonth;
            // The remaining twelve strings are read only on a match. Otherwise the reader is
            // rewound with those strings unread.
            for (int i = 2; i < 14; i++) {
              this.eventName[i] = inputDataStream.readUTF();
            }
          }
          inputStream.reset();
        }
      }
      inputStream.close();
      inputDataStream.close();
    } catch (IOException ex) { ex.printStackTrace();
    } catch (RecordStoreException ex) { ex.printStackTrace();
    }
    closeDB();
  }
  
  public void resetEventNameVals() {
    for (int i = 0; i < this.eventName.length; i++) {
      // "0" marks a field with no data; setEventsIconEn tests for it.
      this.eventName[i] = "0";
    }
  }
  
  public void writetoRecord() {
    // On an empty store, 12 records are appended in row order, so record id z + 1 holds row z.
    // This is the pairing the update branch below depends on.
    try { if (this.dbConn.getNumRecords() <= 0) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream outputDataStream = new DataOutputStream(outputStream);
        
        for (int z = 0; z < 12; z++) {
          outputDataStream.writeUTF(this.fieldValue[z][0]);
          outputDataStream.writeUTF(this.fieldValue[z][1]);
          outputDataStream.writeUTF(this.fieldValue[z][2]);
          outputDataStream.writeUTF(this.fieldValue[z][3]);
          outputDataStream.writeUTF(this.fieldValue[z][4]);
          outputDataStream.writeUTF(this.fieldValue[z][5]);
          outputDataStream.writeUTF(this.fieldValue[z][6]);
          outputDataStream.writeUTF(this.fieldValue[z][7]);
          outputDataStream.writeUTF(this.fieldValue[z][8]);
          outputDataStream.writeUTF(this.fieldValue[z][9]);
          outputDataStream.writeUTF(this.fieldValue[z][10]);
          outputDataStream.writeUTF(this.fieldValue[z][11]);
          outputDataStream.writeUTF(this.fieldValue[z][12]);
          outputDataStream.writeUTF(this.fieldValue[z][13]);
          
          // Each row is emptied after it is serialised. Rows not yet written when an exception
          // occurs keep their values.
          for (int j = 0; j < 14; j++)
            this.fieldValue[z][j] = "";
          outputDataStream.flush();
          
          byte[] outputRecord = outputStream.toByteArray();
          this.dbConn.addRecord(outputRecord, 
            0, outputRecord.length);
          // Resetting the byte stream keeps each record to its own 14 strings, not the
          // concatenation of every row so far.
          outputStream.reset();
        }
        outputStream.close();
        outputDataStream.close();
      }
      else {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream outputDataStream = new DataOutputStream(outputStream);
        byte[] byteInputData = new byte[1024];
        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteInputData);
        DataInputStream inputDataStream = new DataInputStream(inputStream);
        
        // Row z of fieldValue is paired with record z + 1, since record ids start at 1. The loop
        // runs over the 12 rows: addRecord below grows the store, not the rows.
        for (int z = 0; z < this.fieldValue.length; z++) {
          this.dbConn.getRecord(z + 1, byteInputData, 
            0);
          String mYear = inputDataStream.readUTF();
          String mMonth = inputDataStream.readUTF();
          
          // Only year and month decide between overwriting and appending. Example: if record 3
          // holds year "1419" and row 2 holds "1420", row 2 is appended as a new record at the end
          // and record 3 is left as it was.
          if ((mYear.equals(this.fieldValue[z][0])) && (mMonth.equals(this.fieldValue[z][1]))) {
            outputDataStream.writeUTF(this.fieldValue[z][0]);
            outputDataStream.writeUTF(this.fieldValue[z][1]);
            outputDataStream.writeUTF(this.fieldValue[z][2]);
            outputDataStream.writeUTF(this.fieldValue[z][3]);
            outputDataStream.writeUTF(this.fieldValue[z][4]);
            outputDataStream.writeUTF(this.fieldValue[z][5]);
            outputDataStream.writeUTF(this.fieldValue[z][6]);
            outputDataStream.writeUTF(this.fieldValue[z][7]);
            outputDataStream.writeUTF(this.fieldValue[z][8]);
            outputDataStream.writeUTF(this.fieldValue[z][9]);
            outputDataStream.writeUTF(this.fieldValue[z][10]);
            outputDataStream.writeUTF(this.fieldValue[z][11]);
            outputDataStream.writeUTF(this.fieldValue[z][12]);
            outputDataStream.writeUTF(this.fieldValue[z][13]);
            
            for (int j = 0; j < 14; j++) {
              this.fieldValue[z][j] = "";
            }
            outputDataStream.flush();
            
            byte[] outputRecord = outputStream.toByteArray();
            this.dbConn.setRecord(z + 1, 
              outputRecord, 0, outputRecord.length);
            outputStream.reset();
          } else {
            outputDataStream.writeUTF(this.fieldValue[z][0]);
            outputDataStream.writeUTF(this.fieldValue[z][1]);
            outputDataStream.writeUTF(this.fieldValue[z][2]);
            outputDataStream.writeUTF(this.fieldValue[z][3]);
            outputDataStream.writeUTF(this.fieldValue[z][4]);
            outputDataStream.writeUTF(this.fieldValue[z][5]);
            outputDataStream.writeUTF(this.fieldValue[z][6]);
            outputDataStream.writeUTF(this.fieldValue[z][7]);
            outputDataStream.writeUTF(this.fieldValue[z][8]);
            outputDataStream.writeUTF(this.fieldValue[z][9]);
            outputDataStream.writeUTF(this.fieldValue[z][10]);
            outputDataStream.writeUTF(this.fieldValue[z][11]);
            outputDataStream.writeUTF(this.fieldValue[z][12]);
            outputDataStream.writeUTF(this.fieldValue[z][13]);
            
            for (int j = 0; j < 14; j++) {
              this.fieldValue[z][j] = "";
            }
            outputDataStream.flush();
            
            byte[] outputRecord = outputStream.toByteArray();
            this.dbConn.addRecord(outputRecord, 
              0, outputRecord.length);
            outputStream.reset();
          }
          inputStream.reset();
        }
        outputStream.close();
        outputDataStream.close();
        inputStream.close();
        inputDataStream.close();
      }
    } catch (Exception error) { connectionStatus = "S03"; }
  }
  
  /**
   * Needs dbConn open. Only the first string of each record, the year, is compared, and the search
   * stops at the first match.
   */
  public boolean FindRecord(int year)
  {
    boolean returnStatus = false;
    try {
      byte[] byteInputData = new byte[1024];
      ByteArrayInputStream inputStream = new ByteArrayInputStream(byteInputData);
      DataInputStream inputDataStream = new DataInputStream(inputStream);
      
      if (this.dbConn.getNumRecords() > 0) {
        for (int n = 1; n <= this.dbConn.getNumRecords(); n++) {
          this.dbConn.getRecord(n, byteInputData, 
            0);
          if (year == Integer.parseInt(inputDataStream.readUTF())) {
            returnStatus = true;
            break;
          }
          inputStream.reset();
        }
      }
      inputStream.close();
      inputDataStream.close();
    } catch (IOException ex) { ex.printStackTrace();
    } catch (RecordStoreException ex) { ex.printStackTrace();
    }
    return returnStatus;
  }
  
  public void deleteDB()
  {
    // listRecordStores returns null when this suite owns no record stores, so in that case no
    // delete is attempted.
    if (RecordStore.listRecordStores() != null) {
      try {
        RecordStore.deleteRecordStore(REC_STORE);
      } catch (Exception e) {
        System.err.println(e.toString());
      }
    }
  }
  
  /**
   * Sets all 12 x 14 cells to "".
   */
  public void clearArray() {
    for (int m = 0; m < 12; m++) {
      for (int n = 0; n < 14; n++) {
        this.fieldValue[m][n] = "";
      }
    }
  }
  
  /**
   * Status "SYNC" reads from a file URL through FileConnection; any other status reads a JAR
   * resource. On an IOException the method returns with fieldValue cleared, xmlStatus false and
   * connectionStatus unchanged. At most 12 Month elements fit, each with at most 14 item elements,
   * or 13 when column 0 holds rootValue.
   */
  public void parseXML(String file, String status, int webStatus) {
    clearArray();
    xmlStatus = false;
    XmlParser parser = null;
    Document doc = new Document();
    FileConnection fc = null;
    InputStreamReader isr = null;
    try {
      InputStream in;
      if (status.equals("SYNC")) {
        fc = (FileConnection)Connector.open(file);
        in = fc.openInputStream();
        fc.close();
      } else {
        in = getClass().getResourceAsStream(file);
      }
      
      isr = new InputStreamReader(in);
      parser = new XmlParser(isr);
      doc.parse(parser);
      isr.close();
      parser = null;
    } catch (IOException ioe) {
      ioe.printStackTrace();
      try { isr.close(); } catch (Exception e) {}
      parser = null;
      doc = null;
      return;
    }
    
    Element root;
    // A SYNC parse with webStatus 0 reads Month elements directly under the document root. Every
    // other case reads them under the root's Year child and records that element's id.
    if ((status.equals("SYNC")) && (webStatus == 0)) {
      root = doc.getRootElement();
    } else {
      root = doc.getRootElement().getElement("Year");
      this.rootValue = root.getAttribute("id").getValue();
    }
    int child_count = root.getChildCount();
    int Row = 0;
    
    for (int i = 0; i < child_count; i++) {
      // Only children of type 4 are taken. Each one is fetched with getElement and checked for the
      // name "Month".
      if (root.getType(i) == 4) {
        Element kid = root.getElement(i);
        if (kid.getName().equals("Month")) {
          int address_item_count = kid.getChildCount();
          // In a SYNC parse the items fill columns from 0, so the XML itself supplies the year and
          // month. Otherwise column 0 is rootValue and the items start at column 1.
          if (status.equals("SYNC")) {
            this.cnt = 0;
          } else {
            this.fieldValue[Row][0] = this.rootValue;
            this.cnt = 1;
          }
          for (int j = 0; j < address_item_count; j++) {
            if (kid.getType(j) == 4) {
              Element item = kid.getElement(j);
              if (!item.getText(0).equals(""))
              {
                this.fieldValue[Row][this.cnt] = item.getText(0);
                xmlStatus = true;
              }
              // cnt advances for every item, even an empty one, so columns stay aligned with item
              // position. Example, non-SYNC with items a, "", b: columns 0 = rootValue, 1 = a, 2 =
              // "", 3 = b.
              this.cnt += 1;
              item = null;
            }
          }
          Row++;
          kid = null;
        }
      }
    }
    
    if (!xmlStatus) { connectionStatus = "S01";
    }
  }
  
  /**
   * Reads the record for the year and month, parses the day lists in fields 9, 11 and 13, and
   * writes a code for each day 1 to 32 into eventsIconValidEn. A field of "0" means no days. At
   * most 32 marriage days and 2 each of new and full moon days fit. Unused slots stay 0 and never
   * match, because day numbers start at 1.
   */
  public void setEventsIconEn(int year, int month) {
    String[] splitData = new String[32];
    String csv = null;
    
    moveRecord(year, month);
    int fieldPos = 9;
    int[] currMonthMarriageDays = new int[32];
    
    for (int i = 0; i < 32; i++) {
      currMonthMarriageDays[i] = 0;
    }
    csv = this.eventName[fieldPos];
    if (!csv.equals("0")) {
      int commaIdx = csv.indexOf(",");
      if (commaIdx >= 0) {
        splitData = split(csv, ",");
        for (int i = 0; i < splitData.length; i++) {
          currMonthMarriageDays[i] = Integer.parseInt(splitData[i]);
        }
      } else {
        currMonthMarriageDays[0] = Integer.parseInt(csv);
      }
    }
    fieldPos = 11;
    int[] currMonthNewMoonDays = new int[2];
    for (int i = 0; i < 2; i++) {
      currMonthNewMoonDays[i] = 0;
    }
    csv = this.eventName[fieldPos];
    if (!csv.equals("0")) {
      int commaIdx = csv.indexOf(",");
      if (commaIdx >= 0) {
        splitData = split(csv, ",");
        for (int i = 0; i < splitData.length; i++) {
          currMonthNewMoonDays[i] = Integer.parseInt(splitData[i]);
        }
      } else {
        currMonthNewMoonDays[0] = Integer.parseInt(csv);
      }
    }
    fieldPos = 13;
    int[] currMonthFullMoonDays = new int[2];
    for (int i = 0; i < 2; i++) {
      currMonthFullMoonDays[i] = 0;
    }
    csv = this.eventName[fieldPos];
    if (!csv.equals("0")) {
      int commaIdx = csv.indexOf(",");
      if (commaIdx >= 0) {
        splitData = split(csv, ",");
        for (int i = 0; i < splitData.length; i++) {
          currMonthFullMoonDays[i] = Integer.parseInt(splitData[i]);
        }
      } else {
        currMonthFullMoonDays[0] = Integer.parseInt(csv);
      }
    }
    // 1 = marriage day, 2 = new moon, 3 = full moon; later kinds take precedence
    for (int i = 0; i < 32; i++) {
      eventsIconValidEn[i] = 0;
      int bday = i + 1;
      for (int idx = 0; idx < currMonthMarriageDays.length; idx++) {
        if (currMonthMarriageDays[idx] == bday)
          eventsIconValidEn[i] = 1;
      }
      for (int idx = 0; idx < currMonthNewMoonDays.length; idx++) {
        if (currMonthNewMoonDays[idx] == bday)
          eventsIconValidEn[i] = 2;
      }
      for (int idx = 0; idx < currMonthFullMoonDays.length; idx++) {
        if (currMonthFullMoonDays[idx] == bday) {
          eventsIconValidEn[i] = 3;
        }
      }
    }
  }
  
  /**
   * idx is the day minus one, valid from 0 to 31. The values are those set by the last
   * setEventsIconEn call.
   */
  public static int getEventsIconEn(int idx) {
    return eventsIconValidEn[idx];
  }
  
  public void XMLFileDelete(String file) {
    FileConnection fconn = null;
    try {
      String xmlPath = dirPhotos + file;
      // Deletes the file under dirPhotos only if it exists. Every error, including a failed open,
      // is ignored.
      fconn = (FileConnection)Connector.open(xmlPath);
      if (fconn.exists())
        fconn.delete();
      fconn.close();
    } catch (Exception e) {}
  }
  
  /**
   * Fetches urlname and, on HTTP 200, saves the whole body as xmlFileName under dirPhotos, then
   * parses it with status "SYNC" and webStatus set to requestId. So requestId 0 reads Month
   * elements from the document root. requestId 1 reads them under the Year element and also stores
   * the rows in the record store.
   */
  public void webServiceSync(String xmlFileName, String urlname, int requestId)
    throws IOException
  {
    String res = null;
    InputStream is = null;
    FileConnection fconn = null;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    String year = null;
    try {
      year = urlname.substring(urlname.length() - 4);
      
      hc = (HttpConnection)Connector.open(urlname);
      if (hc.getResponseCode() == HttpConnection.HTTP_OK)
      {
        
        is = hc.openInputStream();
        // The body is read one byte at a time into memory. It is turned into a string and back
        // into bytes with the platform default encoding.
        int ch; while ((ch = is.read()) != -1) {
          bos.write(ch);
        }
        res = bos.toString();
        is.close();
        
        String xmlPath = dirPhotos + xmlFileName;
        try
        {
          // create() throws if the file already exists, which goes to the inner catch: both
          // connections are closed, nothing is parsed and connectionStatus is left unchanged.
          fconn = (FileConnection)Connector.open(xmlPath, Connector.WRITE);
          
          fconn.create();
          
          OutputStream os = fconn.openOutputStream();
          os.write(res.getBytes());
          
          os.close();
          
          fconn.close();
          parseXML(xmlPath, "SYNC", requestId);
          if (requestId == 1) {
            // writetoRecord uses dbConn without opening it, so the store is opened here and closed
            // after. A record it fails to write turns S02 into S03.
            openDB();
            connectionStatus = "S02";
            writetoRecord();
            closeDB();
          }
          hc.close();
        } catch (Exception e) {
          hc.close();
          if (fconn != null) fconn.close();
        }
      } else {
        // On any other response code hc stays open; httpClose can close it.
        connectionStatus = "S04";
      }
    } catch (Exception e) {
      // Failures outside the file block, such as opening the connection or reading the response,
      // set "S00".
      connectionStatus = "S00";
    }
  }
  
  
  public static void httpClose()
  {
    try
    {
      // Every error is ignored, including an hc that is null or already closed.
      hc.close();
    }
    catch (Exception e) {}
  }
  
  public void printCursor(Graphics g) {
    g.setColor(0xFF0000);
    // Draws the cursor as a red outline using the shared static rectangle.
    g.drawRect(currentCursorX, currentCursorY, currentCursorWidth, currentCursorHeight);
  }
  
  public void setCurrentCursorPosition(int getx, int gety, int getw, int geth) {
    currentCursorX = getx;
    currentCursorY = gety;
    currentCursorWidth = getw;
    currentCursorHeight = geth;
  }
  
  /**
   * LEFT steps 3 to 2 to 1, RIGHT steps 1 to 2 to 3, and UP and DOWN do nothing.
   * repaintEnable is not cleared on entry, so the return value carries over from earlier calls.
   */
  public boolean keyPressedHandler(int keyCode) {
    // The screen draw flags are set on every key, including keys that change nothing.
    eventCanvas.setScreenDrawEnables();
    if (keyCode == Canvas.LEFT) {
      switch (currentCntrlPostn) {
      case 1: 
        break;
      case 2: 
        setCurrentCursorPosition(canvasScreen.optionXpos, canvasScreen.optionYpos, canvasScreen.optionWidth, canvasScreen.optionHeight);
        
        this.repaintEnable = true;
        currentCntrlPostn = 1;
        break;
      case 3: 
        setCurrentCursorPosition(canvasScreen.eventX1pos, canvasScreen.eventY1pos, canvasScreen.optionWidth, canvasScreen.optionHeight);
        
        this.repaintEnable = true;
        currentCntrlPostn = 2;
      }
      
    }
    else if (keyCode == Canvas.RIGHT) {
      switch (currentCntrlPostn) {
      case 1: 
        setCurrentCursorPosition(canvasScreen.eventX1pos, canvasScreen.eventY1pos, canvasScreen.optionWidth, canvasScreen.optionHeight);
        
        this.repaintEnable = true;
        currentCntrlPostn = 2;
        break;
      case 2: 
        setCurrentCursorPosition(canvasScreen.exitX1pos, canvasScreen.exitY1pos, canvasScreen.optionWidth, canvasScreen.optionHeight);
        
        this.repaintEnable = true;
        currentCntrlPostn = 3;
        break;
      case 3: 
      }
    }
    else if ((keyCode != Canvas.UP) && (keyCode != Canvas.DOWN)) {
      // On FIRE, position 1 steps back a screen (never below 1), position 2 steps forward (never
      // past noOfScreens), and position 3 returns to the calendar. Example with noOfScreens 3 and
      // screenCount 3: FIRE at position 2 gives 4, which is clamped to 3 with repaintEnable false,
      // so only the hover flags are set.
      if (keyCode == Canvas.FIRE) {
        switch (currentCntrlPostn) {
        case 1: 
          this.repaintEnable = true;
          eventCanvas.screenCount -= 1;
          // Clamping at the first screen leaves repaintEnable true, so the theme flags are still
          // set even though the screen did not change.
          if (eventCanvas.screenCount < 1) {
            eventCanvas.screenCount = 1;
            this.repaintEnable = true;
          }
          eventCanvas.prevImageHover = true;
          eventCanvas.drawHoverTheme = true;
          if (this.repaintEnable) {
            eventCanvas.drawScreenTheme = true;
            eventCanvas.drawOptionsTheme = true;
          }
          break;
        case 2: 
          this.repaintEnable = true;
          eventCanvas.screenCount += 1;
          if (eventCanvas.screenCount > eventCanvas.noOfScreens) {
            eventCanvas.screenCount = eventCanvas.noOfScreens;
            this.repaintEnable = false;
          }
          eventCanvas.nextImageHover = true;
          eventCanvas.drawHoverTheme = true;
          if (this.repaintEnable) {
            eventCanvas.drawScreenTheme = true;
            eventCanvas.drawOptionsTheme = true;
          }
          break;
        case 3: 
          canvasScreen.setCalendarDrawEnables();
          BanglaCal.callCanvasScreen();
        }
        
      }
      
    }
    
    return this.repaintEnable;
  }
}
