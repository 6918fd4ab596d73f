/**
 * Holds one day cell of a calendar grid: a validity flag, the Bangla day as a string and as a
 * separate unicode string, the Gregorian day, month and year, an optional icon and to-do marker
 * each with a flag and an image name, and the cell's index. It has no logic; setters store values
 * as given. Each flag is separate from its image name, so callers should check getIconValid or
 * getToDoList before using the matching name.
 */
public class cellContentArray {
	// cell contents 
	private boolean cellValid;
	private String bangalaDay;
	private String bangalaUnicode;
	private int englishDay;
	private int englishMonth;
	private int englishYear;
	
	private boolean iconValid;
	private String iconImageName;
	
	private boolean toDoListValid;
	private String toDoListImageName;
	
	/**
	 * Defaults to 0, and nothing here limits it to a grid range.
	 */
	private int cellIndex; 
	
	public void setCellValid(boolean value) {
	    cellValid = value;
	}
	
	public boolean getCellValid() {
	    return cellValid;
	}
	
	public void setIconValid(boolean value) {
	    iconValid = value;
	}
	
	public boolean getIconValid() {
	    return iconValid;
	}
	public void setToDoList(boolean value) {
	    toDoListValid = value;
	}
	
	public boolean getToDoList() {
	    return toDoListValid;
	}
	
	public void setBangalaDay(String value) {
	    bangalaDay = value;
	}
	
	public String getBangalaDay() {
	    return bangalaDay;
	}
	
	public void setBangalaDayUniCode(String value) {
	    bangalaUnicode = value;
	}
	
	public String getBangalaDayUniCode() {
	    return bangalaUnicode;
	}
	
	public void setEnglishDay(int value) {
	    englishDay = value;
	}
	
	public void setEnglishMonth(int value) {
	    englishMonth = value;
	}
	
	public void setEnglishYear(int value) {
	    englishYear = value;
	}
	
	public int getEnglishDay() {
	    return englishDay;
	}
	
	public int getEnglishMonth() {
	    return englishMonth;
	}
	
	public int getEnglishYear() {
	    return englishYear;
	}
	
	public void setIconImageName(String value) {
		iconImageName = value;
	}
	
	public String getIconImageName() {
	    return iconImageName;
	}
	
	
	public void setToDoListImageName(String value) {
		toDoListImageName = value;
	}
	
	public String getToDoListImageName() {
		return toDoListImageName;
	}
	
	public void setCellIndex(int value) {
	    cellIndex = value;
	}
	
	public int getCellIndex() {
	    return cellIndex;
	}

}
