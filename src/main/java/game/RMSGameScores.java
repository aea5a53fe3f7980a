/*
 * Saves each score as one record in the GameScores store: a long followed by two modified-UTF
 * strings. It later reads every record back and ranks the five highest into the MainCanvas iScore,
 * iFN and iSN arrays. addScore and printScores each open and close the store themselves, so either
 * can be called first. Any exception is printed and swallowed, so a failed save or read leaves no
 * other trace.
 */
package game;

import MelnoVio.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Saved scores in a record store, one record each: score, user name and text.
 */
public class RMSGameScores {

    private static final String STORE_NAME = "GameScores";
    private MainCanvas mainCanvas;

    public RMSGameScores(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    public void addScore(long score, String userName, String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeLong(score);
            out.writeUTF(userName);
            out.writeUTF(text);
            byte[] record = bytes.toByteArray();
            // Passing true creates the store on the first save.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            store.addRecord(record, 0, record.length);
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the canvas's iFN, iSN and iScore with the five highest scores, highest first. Rows
     * beyond the saved count keep what they hold.
     */
    public void printScores() {
        int filled = 0;
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // The enumeration's order is not relied on; the insertion below ranks the records
            // whatever order they come in.
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                long score = in.readLong();
                String userName = in.readUTF();
                String text = in.readUTF();
                // insert in order, dropping what falls below the fifth row
                int i = filled;
                // Shifts lower rows down one while the new score beats them; strict less-than
                // keeps an equal, earlier-read score above. For example, with rows 70 and 40
                // (filled 2) and score 60, 40 moves to row 2 and 60 goes into row 1.
                while (i > 0 && mainCanvas.iScore[i - 1] < score) {
                    if (i < 5) {
                        mainCanvas.iScore[i] = mainCanvas.iScore[i - 1];
                        mainCanvas.iFN[i] = mainCanvas.iFN[i - 1];
                        mainCanvas.iSN[i] = mainCanvas.iSN[i - 1];
                    }
                    i--;
                }
                // With more than five records, a score below all five leaves i at 5 and is
                // dropped, and filled stays capped at 5.
                if (i < 5) {
                    mainCanvas.iScore[i] = score;
                    mainCanvas.iFN[i] = userName;
                    mainCanvas.iSN[i] = text;
                    if (filled < 5) {
                        filled++;
                    }
                }
            }
            records.destroy();
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < filled; i++) {
            System.out.println((i + 1) + ". " + mainCanvas.iFN[i] + " " + mainCanvas.iScore[i]);
        }
    }
}
