/*
 * Backs the to-do screen: loads and draws a background image, paints three labelled text boxes,
 * and keeps month event data in the record store. parseXML fills fieldValue from an XML resource,
 * one row per Month element. writeRecord, with dbConn already opened by openDB, seeds an empty
 * store with the first 12 rows as records of 13 UTF strings each. FetchData then reads one record
 * through readRecord, which opens and closes the store itself, and splits three of its fields on
 * commas into eventData.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

public class todoUiController {

    RecordStore dbConn;
    String[] eventName = new String[13];
    int cnt;
    /**
     * Rows are Month elements in parse order and columns their element children in order, giving
     * room for 50 months of 13 fields.
     */
    String[][] fieldValue = new String[50][13];
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Three rows, each with a label in column 0 followed by up to 19 comma-separated values; the
     * array is reused across FetchData calls.
     */
    String eventData[][] = new String[3][20];
    Image bgTheme = null;

    public void readTodoContImages() {
        try {
            // A failed load is swallowed and leaves bgTheme as it was, null until a load succeeds.
            this.bgTheme = Image.createImage("/" + todoCanvas.themeImageId);
        } catch (Exception e) {
        }
        this.screenWidth = todoCanvas.screenWidth;
        this.screenHeight = todoCanvas.screenHeight;
    }

    /**
     * Call readTodoContImages first so that bgTheme is loaded.
     */
    public void bgThemeImage(Graphics g) {
        g.drawImage(bgTheme, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void landScapeMsg(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 640, 360);
        g.setFont(calendarUiController.headerFont);
        g.setColor(0xd6d6d6);
        g.fillRect(15, 150, 610, 70);
        g.setColor(0xff0000);
        g.drawRect(15, 150, 610, 70);
        g.setColor(0x3920f3);
        g.drawString("LandScape Mode is not Supported.", 25, 160, Graphics.TOP | Graphics.LEFT);
        g.drawString("Please Switch to Portrait.", 25, 185, Graphics.TOP | Graphics.LEFT);
    }

    public void paintScreen(Graphics g, int screen) {
        g.setColor(0x000000);

        if (todoCanvas.screenWidth == 360) {
            g.setFont(todoCanvas.headerFont);
        } else {
            g.setFont(todoCanvas.smallFont);
        }

        // The chosen font is kept so it can be restored after each text box paints, because a box
        // may change the Graphics font and colour. This keeps every label black in that font.
        Font f = g.getFont();

        //Adding first label -- Subject
        g.drawString("Subject", todoCanvas.strName1X, todoCanvas.strName1Y, Graphics.TOP | Graphics.LEFT);
        //Adding first text item -- Subject
        todoCanvas.tboxSubject.paint(g, todoCanvas.tfName1X, todoCanvas.tfName1Y);
        g.setColor(0x000000);
        g.setFont(f);

        //Adding second label -- ToDo Note
        g.drawString("ToDo Note", todoCanvas.strSummary1X, todoCanvas.strSummary1Y, Graphics.TOP | Graphics.LEFT);
        //Adding second text item -- ToDo Note
        todoCanvas.tboxDesc.paint(g, todoCanvas.tfSummary1X, todoCanvas.tfSummary1Y);

        g.setColor(0x000000);
        g.setFont(f);
        //Adding third label -- Due Date
        g.drawString("Due Date (dd/mm/yyyy)", todoCanvas.strdate1X, todoCanvas.strdate1Y, Graphics.TOP | Graphics.LEFT);
        //Adding third text item -- Due Date
        todoCanvas.tboxSDate.paint(g, todoCanvas.tfdate1X, todoCanvas.tfdate1Y);
        g.setColor(0x000000);


    }

    /**
     * Splits at every occurrence of sep: "a,b,,c" gives a, b, "" and c. A trailing sep gives a
     * trailing empty string, and no sep gives the whole string as the only element.
     */
    private String[] split(String original, String sep) {
        Vector nodes = new Vector();
        String[] result = null;
        int index = original.indexOf(sep);

        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + sep.length());
            index = original.indexOf(sep);
        }//end while

        nodes.addElement(original);

        result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);
            }//end for
        }
        return result;
    }

    public void openDB() {
        try {
            // Opens the store, creating it if missing; on failure the error is printed and dbConn
            // keeps its previous value.
            dbConn = RecordStore.openRecordStore(eventUiController.REC_STORE, true);

        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        if (dbConn == null) {
            return;
        }
    }

    public void closeDB() {
        try {
            dbConn.closeRecordStore();
        } catch (Exception err) {
        }
    }

    /**
     * recno is a record ID; on a newly created store, the 12 records writeRecord adds get IDs 1 to
     * 12 in row order.
     */
    public void readRecord(int recno) {
        openDB();

        try {
            byte[] byteInputData = new byte[1024];
            // ByteArrayInputStream reads this array itself, so the stream sees the record that
            // getRecord copies into it afterwards. The record must fit in 1024 bytes.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(byteInputData);
            DataInputStream inputDataStream = new DataInputStream(inputStream);
            // With an empty store nothing is read, and eventName keeps its earlier values.
            if (dbConn.getNumRecords() > 0) {
                dbConn.getRecord(recno, byteInputData, 0);
                for (int i = 0; i < 13; i++) {
                    eventName[i] = inputDataStream.readUTF();
                }
                inputStream.reset();
            }
            inputStream.close();
            inputDataStream.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        closeDB();
    }

    public void writeRecord() {
        /* This Function will be used to Write the Detail Event in the Record With Field value */
        try {
            // Seeds only an empty store, so existing data is left as it is; dbConn must already be
            // open.
            if (dbConn.getNumRecords() <= 0) {//No Data in Record Store

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                DataOutputStream outputDataStream = new DataOutputStream(outputStream);

                // A null field makes writeUTF throw, so parseXML stores empty texts as "".
                for (int z = 0; z < 12; z++) {
                    outputDataStream.writeUTF(fieldValue[z][0]);
                    outputDataStream.writeUTF(fieldValue[z][1]);
                    outputDataStream.writeUTF(fieldValue[z][2]);
                    outputDataStream.writeUTF(fieldValue[z][3]);
                    outputDataStream.writeUTF(fieldValue[z][4]);
                    outputDataStream.writeUTF(fieldValue[z][5]);
                    outputDataStream.writeUTF(fieldValue[z][6]);
                    outputDataStream.writeUTF(fieldValue[z][7]);
                    outputDataStream.writeUTF(fieldValue[z][8]);
                    outputDataStream.writeUTF(fieldValue[z][9]);
                    outputDataStream.writeUTF(fieldValue[z][10]);
                    outputDataStream.writeUTF(fieldValue[z][11]);
                    outputDataStream.writeUTF(fieldValue[z][12]);
                    outputDataStream.flush();

                    // Each row becomes one record of 13 strings; the reset empties the buffer so
                    // the next record holds only the next row.
                    byte[] outputRecord = outputStream.toByteArray();
                    dbConn.addRecord(outputRecord, 0, outputRecord.length);
                    outputStream.reset();
                }
                outputStream.close();
                outputDataStream.close();

            }
        } catch (Exception error) {
        }
    }

    public void parseXML(String file) {

        XmlParser parser = null;
        Document doc = new Document();
        InputStreamReader isr = null;

        try {

            // On an IOException the reader is closed and the method returns with fieldValue
            // unchanged.
            InputStream in = getClass().getResourceAsStream(file);
            isr = new InputStreamReader(in);
            parser = new XmlParser(isr);
            doc.parse(parser);
            isr.close();
            parser = null;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            try {
                isr.close();
            } catch (Exception e) {
            }
            parser = null;
            doc = null;
            return;
        }
        // Get all "Month" elements.
        Element root = doc.getRootElement();
        int child_count = root.getChildCount();
        
        // Row counts Month elements from 0 on each call, and cnt restarts at 0 for each month. To
        // fit fieldValue, a Month may have at most 13 element children and the file at most 50
        // Months.
        int Row=0;
        for (int i = 0; i < child_count; i++) {
            // 4 is the element node type
            if (root.getType(i) == 4) {
                Element kid = root.getElement(i);
                if (kid.getName().equals("Month")) {
                    
                    // Get all children of this "Month" element.
                    int address_item_count = kid.getChildCount();
                    cnt=0;
                    for (int j = 0; j < address_item_count; j++) {
                        if (kid.getType(j) == 4) {
                            Element item = kid.getElement(j);
                            // Store the field text; an empty one as "", never left null
                            fieldValue[Row][cnt] = item.getText(0);
                            cnt++;
                            item = null;
                        }
                    }
                    Row++;
                    kid = null;
                }
            }
        }
    }
    
     /**
      * Needs readRecord to find a record so that eventName is filled before its fields are read.
      */
     public String[][] FetchData(int month){    
        String splitData[] = null;
        /*Read the month record*/
        readRecord(month);
        /*Event data array preparation*/
        int fieldPos = 8;
        // Record fields 8, 10 and 12 go to rows 0, 1 and 2, labelled "3", "2" and "1".
        String fieldName[] = {"3", "2", "1"};
        
        for (int x = 0; x < 3; x++) {
            eventData[x][0] = fieldName[x];
            // A field of "0" leaves the row with only its label written; cells from an earlier
            // call remain.
            if (eventName[fieldPos].equals("0")) {
                /* Do Nothing  */
            } else {
                // For example, "5,12" in field 8 fills row 0 as "3", "5", "12". A field without a
                // comma fills column 1 only.
                int index = eventName[fieldPos].indexOf(",");
                if (index >= 0) {
                    //Split the Event data 
                    splitData = split(eventName[fieldPos], ",");
                    //Assigning to multidimensional array
                    for (int y = 0; y < splitData.length; y++) {
                        eventData[x][y + 1] = splitData[y];
                    }
                } else {
                    eventData[x][1] = eventName[fieldPos];
                }
            }
            fieldPos = fieldPos + 2;
        }
        return eventData;
    }
}
