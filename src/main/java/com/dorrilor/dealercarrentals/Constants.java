/*
 * Static helpers shared across the app: the Retrofit client used with APIs, switching which of up
 * to four views is visible, an OK-only dialog, time formatting, date comparison and parsing, a
 * temporary photo file, and converting kilometres to miles. The class holds no mutable state.
 * CompareDates, CreateImageFile and ConvertDateTimeToMilliSeconds catch their own failures and
 * return false or null instead of throwing.
 */
package com.dorrilor.dealercarrentals;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Constants {
    /**
     * Part of the base URL path, so changing it moves every endpoint in APIs. The Drive tab's
     * requests also carry it.
     */
    public static final String ClientID = "6463";

    /**
     * Builds a new Retrofit instance with its own OkHttpClient on every call, so callers share no
     * connection pool. Retrofit requires the base URL to end with "/". The system property
     * dealercarrentals.baseUrl points the app at another server, such as the stand-in in stubs/.
     */
    public static Retrofit RetrofitService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("dealercarrentals.baseUrl",
                        "https://www5.carshare-service.example/Client" + ClientID + "/carshareselfservice.svc/"))
                .client(new OkHttpClient
                        .Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * containerID, from 1 to 4, picks the one view to show and hides the others. v2 may be null
     * for any ID except 2, case 4 leaves v2 as it was, and any other ID changes nothing.
     */
    public static void ReplaceContainers(int containerID, View v1, View v2, View v3, View v4) {

        switch (containerID) {
            case 1:
                v1.setVisibility(View.VISIBLE);
                if (v2 != null) {
                    v2.setVisibility(View.GONE);
                }
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                break;
            case 2:
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                break;
            case 3:
                v1.setVisibility(View.GONE);
                if (v2 != null) {
                    v2.setVisibility(View.GONE);
                }
                v3.setVisibility(View.VISIBLE);
                v4.setVisibility(View.GONE);
                break;
            case 4:
                v1.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Since the dialog cannot be cancelled, only its OK button closes it, and that button has no
     * listener.
     */
    public static void Dialog(Context ac, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        builder.setPositiveButton(ac.getString(R.string.ok), null);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.show();
    }

    public static boolean isNotNullOrEmpty(String str) {
        if (str != null)
            return !str.isEmpty();
        else return false;
    }

    /**
     * Pads single digits only, so 5 gives "05" and 12 gives "12".
     */
    public static String ConcatZero(int timeElement) {
        if (timeElement < 10)
            return "0" + timeElement;
        else return timeElement + "";
    }

    /**
     * Example: 14, 5 gives "02:05 PM", 9, 30 gives "09:30 AM", and 0, 15 gives "12:15 AM".
     */
    public static String FormatTimeTo12H(int hours, int minutes) {
        if (hours < 12) {
            return ConcatZero(hours == 0 ? 12 : hours) + ":" + ConcatZero(minutes) + " AM";
        }
        hours = hours - 12;
        return ConcatZero(hours == 0 ? 12 : hours) + ":" + ConcatZero(minutes) + " PM";
    }

    /**
     * Returns true when d1 is at or before d2, so equal dates pass. A later d1 shows a dialog, and
     * a parse error shows a toast; both return false.
     */
    public static boolean CompareDates(Context ac, String format, String d1, String d2) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            Date firstDate = sdf.parse(d1);
            Date secondDate = sdf.parse(d2);

            if (firstDate.after(secondDate)) {
                Constants.Dialog(ac, "Start date must be before end date");
                return false;
            }

        } catch (Exception e) {
            Toast.makeText(ac, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static File CreateImageFile(Context ac) {
        File image = null;
        try {
            // The time stamp becomes the file name prefix. createTempFile adds a random part
            // before ".jpg", so two photos taken in the same second still get different names.
            String timeStamp = new SimpleDateFormat("MMddyyyy_hhmmssa", Locale.US).format(new Date());
            // getExternalFilesDir can return null when external storage is unavailable, and
            // createTempFile then uses the default temporary directory.
            File storageDir = ac.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            image = File.createTempFile(
                    timeStamp,      /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            Toast.makeText(ac, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return image;

    }

    public static Double ConvertKilometersToMiles(String km) {
        // Example: "10" gives about 6.21371 miles. A non-numeric string throws
        // NumberFormatException.
        return (Double.parseDouble(km) * 0.621371);
    }

    public static Long ConvertDateTimeToMilliSeconds(String DateTime) {
        try {
            // The time part matches FormatTimeTo12H output, such as "02:05 PM", and is read in the
            // device's default time zone. Text in any other pattern returns null.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
            Date date = sdf.parse(DateTime);
            return date.getTime();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Sets the end texts to one hour after startDateTime ("MM/dd/yyyy hh:mm a"), so a start in the
     * 11 PM hour ends on the next day.
     */
    public static void SetEndOneHourAfter(String startDateTime, TextView endDate, TextView endTime) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(ConvertDateTimeToMilliSeconds(startDateTime));
        end.add(Calendar.HOUR_OF_DAY, 1);
        // Calendar months are zero-based, hence the +1. Day and month get no leading zeros, so
        // month index 2 and day 7 show as "3/7/" followed by the year.
        endDate.setText((end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.DAY_OF_MONTH) + "/" + end.get(Calendar.YEAR));
        endTime.setText(FormatTimeTo12H(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)));
    }

    /**
     * Matches the Calendar.AM and Calendar.PM values 0 and 1. Any other value returns an empty
     * string.
     */
    public static String AM_PM(int i) {
        switch (i) {
            case 0:
                return "AM";
            case 1:
                return "PM";
        }
        return "";
    }
}
