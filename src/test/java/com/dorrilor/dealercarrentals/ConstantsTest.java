/*
 * Checks the static helpers in Constants against fixed inputs: 12-hour time text and its parse
 * back to milliseconds, kilometer to mile conversion, CompareDates with its alert and toast
 * outcomes, and the visibility switching of ReplaceContainers. CompareDates shows its dialogs and
 * toasts through an activity, so the class runs under Robolectric and builds a LoginActivity to
 * host them.
 */
package com.dorrilor.dealercarrentals;

import android.view.View;

import com.dorrilor.dealercarrentals.Activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.Calendar;

import static com.dorrilor.dealercarrentals.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void timesAreShownOnTheTwelveHourClockAndReadBack() {
        assertEquals("02:05 PM", FormatTimeTo12H(14, 5));
        assertEquals("09:30 AM", FormatTimeTo12H(9, 30));
        // Hour 12 and hour 0 both show as 12, so only the AM/PM suffix tells noon from midnight.
        assertEquals("12:00 PM 12:15 AM", FormatTimeTo12H(12, 0) + " " + FormatTimeTo12H(0, 15));
        // What the pickers show is what the date limits and the search read back.
        for (int hour : new int[]{0, 9, 12, 14, 23}) {
            Calendar c = Calendar.getInstance();
            // clear() zeroes seconds and milliseconds, which the parsed text never carries, so the
            // two millisecond values can match exactly.
            c.clear();
            // Calendar months count from zero, so 5 is the month written as 06 in the parsed text.
            c.set(2024, 5, 1, hour, 7);
            assertEquals(Long.valueOf(c.getTimeInMillis()),
                    ConvertDateTimeToMilliSeconds("06/01/2024 " + FormatTimeTo12H(hour, 7)));
        }
        // A 24-hour time with no AM/PM does not parse, and the helper returns null instead of
        // throwing.
        assertNull(ConvertDateTimeToMilliSeconds("06/01/2024 14:07"));

        // Ten kilometers times 0.621371 gives 6.21371 miles.
        assertEquals(6.21371, ConvertKilometersToMiles("10"), 1e-9);
    }

    @Test
    public void compareDatesAcceptsStartUpToEndAndExplainsTheRest() {
        LoginActivity ac = Robolectric.setupActivity(LoginActivity.class);
        String f = "MM/dd/yyyy hh:mm a";
        assertTrue(CompareDates(ac, f, "06/01/2024 11:30 AM", "06/01/2024 01:00 PM"));
        // A start equal to the end counts as in order.
        assertTrue(CompareDates(ac, f, "06/01/2024 10:00 AM", "06/01/2024 10:00 AM"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertFalse(CompareDates(ac, f, "06/01/2024 01:00 PM", "06/01/2024 11:30 AM"));
        assertEquals("Start date must be before end date",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(ShadowToast.getLatestToast());

        // The reset lets the null check below see only a dialog raised by the next call.
        ShadowAlertDialog.reset();
        // The start has no time part, so parsing fails; the parse error text goes to a toast and
        // no alert is shown.
        assertFalse(CompareDates(ac, f, "06/01/2024", "06/01/2024 11:30 AM"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unparseable date"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static String shown(View... views) {
        StringBuilder s = new StringBuilder();
        for (View v : views) s.append("VIG".charAt(v.getVisibility() / 4)); // VISIBLE, INVISIBLE, GONE
        return s.toString();
    }

    @Test
    public void replaceContainersShowsOneOfFour() {
        View[] v = new View[4];
        for (int i = 0; i < 4; i++) v[i] = new View(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 4; id++) {
            ReplaceContainers(id, v[0], v[1], v[2], v[3]);
            assertEquals("VGGG GVGG GGVG GGGV".split(" ")[id - 1], shown(v));
        }
        ReplaceContainers(2, v[0], v[1], v[2], v[3]);
        ReplaceContainers(4, v[0], v[1], v[2], v[3]); // leaves v2 as it is
        ReplaceContainers(9, v[0], v[1], v[2], v[3]); // changes nothing
        // Id 2 leaves GVGG, id 4 then shows the last view without hiding the second, and id 9
        // matches no case, so the result is GVGV.
        assertEquals("GVGV", shown(v));
        // The profile tab has no second container.
        for (int id : new int[]{1, 3, 4}) {
            ReplaceContainers(id, v[0], null, v[2], v[3]);
            // Ids 1, 3 and 4 divided by 2 give indexes 0, 1 and 2, which pick VGG, GVG and GGV for
            // the three views passed.
            assertEquals("VGG GVG GGV".split(" ")[id / 2], shown(v[0], v[2], v[3]));
        }
    }
}
