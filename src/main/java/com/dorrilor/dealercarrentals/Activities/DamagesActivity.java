/*
 * Lets the user photograph vehicle damage in five slots through the device camera and submit the
 * photos for the reservation passed in by intent. Tapping a slot runs CaptureImage with that
 * slot's number as the request code. onActivityResult maps the code back to the slot's ImageView,
 * and onCaptureImageBack shows the photo, encodes it as Base64 JPEG into Images and records its
 * file in imagePaths. onSaveInstanceState keeps the paths, and onCreate replays them through
 * onCaptureImageBack so the thumbnails and encodings come back after recreation. Submit needs at
 * least one entry in Images.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.CallBacks.SaveReportedDamagesCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.SaveReportedDamagesRequest;
import com.dorrilor.dealercarrentals.Models.Responses.ActiveReservation;
import com.dorrilor.dealercarrentals.Models.Responses.GetActiveReservationsResponse;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DamagesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The five tappable photo slots; each slot's view id is the key in Images and imagePaths.
     */
    ImageView back, ivIMG1, ivIMG2, ivIMG3, ivIMG4, ivIMG5;
    TextView tvMail;
    /**
     * Holds only the path of the most recent capture. All five slots share it, so onActivityResult
     * reads the file from the last camera intent launched. It and imagePaths are kept across a
     * recreation while the camera is in front.
     */
    String imagePath;
    /**
     * The photo file of each filled slot, by the slot's view id.
     */
    HashMap<Integer, String> imagePaths = new HashMap<>();
    Button btnSubmit;
    /**
     * Read from the intent in onCreate; submit takes the agreement id from it and the reservation
     * and vehicle ids from its first active reservation.
     */
    GetActiveReservationsResponse response;
    /**
     * Base64 JPEG strings in capture order, keyed by the slot's view id, so capturing the same slot
     * twice keeps only the last photo.
     */
    Map<Integer, String> Images = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damages);

        back = findViewById(R.id.Back);
        back.setOnClickListener(this);

        tvMail = findViewById(R.id.Damage_TV_Mail);
        ivIMG1 = findViewById(R.id.Damages_IV_IMG1);
        ivIMG1.setOnClickListener(this);
        ivIMG2 = findViewById(R.id.Damages_IV_IMG2);
        ivIMG2.setOnClickListener(this);
        ivIMG3 = findViewById(R.id.Damages_IV_IMG3);
        ivIMG3.setOnClickListener(this);
        ivIMG4 = findViewById(R.id.Damages_IV_IMG4);
        ivIMG4.setOnClickListener(this);
        ivIMG5 = findViewById(R.id.Damages_IV_IMG5);
        ivIMG5.setOnClickListener(this);

        btnSubmit = findViewById(R.id.Damages_BTN_Submit);
        btnSubmit.setOnClickListener(this);

        response = getIntent().getParcelableExtra("GetActiveReservationsResponse");

        // The support address inside the text is wrapped in a font tag, so Html.fromHtml draws it
        // in a different colour.
        String mailString = "Call 911 and make a police report if you need a tow please email support@autohire.example (24/7)".replace("support@autohire.example", "<font color='#2278C8'>support@autohire.example</font>");
        tvMail.setText(Html.fromHtml(mailString));

        // Each saved slot is rebuilt by pointing imagePath at that slot's file and re-running
        // onCaptureImageBack, which redraws the thumbnail and re-encodes the photo into Images.
        // The loop overwrites imagePath, so the saved pending path has to be restored after it for
        // a camera result that arrives after recreation.
        if (savedInstanceState != null) {
            HashMap<Integer, String> saved = (HashMap<Integer, String>) savedInstanceState.getSerializable("imagePaths");
            for (Integer slot : saved.keySet()) {
                imagePath = saved.get(slot);
                onCaptureImageBack(findViewById(slot));
            }
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
        outState.putSerializable("imagePaths", imagePaths);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Damages_BTN_Submit:
                // Images only holds slots whose capture decoded, so a slot that failed or was
                // never filled does not count.
                if (Images.size() == 0) {
                    Toast.makeText(this, "Please provide at least one image", Toast.LENGTH_LONG).show();
                } else {
                    LoginPreference loginPreference = new LoginPreference(this);
                    // Uses only the first active reservation and expects the list to hold at least
                    // one. The photos go in Images' iteration order, and the request is handed to
                    // the SaveReportedDamagesCallBack constructor; nothing else is called on it
                    // here.
                    ActiveReservation activeReservation = response.getActiveReservations().get(0);
                    new SaveReportedDamagesCallBack(this, new SaveReportedDamagesRequest(response.getAgreementID(),
                            loginPreference.getCustomerID(), new ArrayList<>(Images.values()), activeReservation.getResInfo().getReservationID(),
                            activeReservation.getVehicleDetailsInfo().getVehicleID()));
                }
                break;
            case R.id.Damages_IV_IMG1:
                // The request code is the slot number, from 1 to 5, so onActivityResult can find
                // the ImageView again.
                CaptureImage(1);
                break;
            case R.id.Damages_IV_IMG2:
                CaptureImage(2);
                break;
            case R.id.Damages_IV_IMG3:
                CaptureImage(3);
                break;
            case R.id.Damages_IV_IMG4:
                CaptureImage(4);
                break;
            case R.id.Damages_IV_IMG5:
                CaptureImage(5);
                break;
            case R.id.Back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the slot as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                onCaptureImageBack(ivIMG1);
                break;
            case 2:
                onCaptureImageBack(ivIMG2);
                break;
            case 3:
                onCaptureImageBack(ivIMG3);
                break;
            case 4:
                onCaptureImageBack(ivIMG4);
                break;
            case 5:
                onCaptureImageBack(ivIMG5);
                break;
        }
    }

    /**
     * The camera writes the full-size photo into a new file from Constants.CreateImageFile,
     * exposed through a FileProvider URI under the package's authority. The path is stored before
     * launching because the result intent is not used to locate the file.
     */
    private void CaptureImage(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = Constants.CreateImageFile(this);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this,
                        "com.dorrilor.dealercarrentals", imageFile));
        imagePath = imageFile.getAbsolutePath();
        startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * Picasso shows the file in the slot, loading it asynchronously. Separately, the file is
     * decoded, re-compressed as JPEG at quality 100 and Base64-encoded with DEFAULT flags, which
     * wrap lines. If decodeFile returns null for a missing or unreadable file, compress throws,
     * and the catch clears the slot.
     */
    private void onCaptureImageBack(ImageView imageView) {
        try {
            Picasso.get()
                    .load(new File(imagePath))
                    .into(imageView);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byte_arr = byteArrayOutputStream.toByteArray();
            String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            // Putting an existing key into the LinkedHashMap replaces the photo but keeps the
            // slot's first position in the submit order.
            Images.put(imageView.getId(), image_str);
            imagePaths.put(imageView.getId(), imagePath);
        } catch (Exception e) {
            // The slot is cleared from both maps so a failed retake neither submits nor restores
            // an earlier photo, and the add icon is shown again.
            Images.remove(imageView.getId());
            imagePaths.remove(imageView.getId());
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
        }
    }
}
