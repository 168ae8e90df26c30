/*
 * Collects a four-digit code from on-screen digit buttons, filling one dot image per digit as
 * input grows. passInput is the only state: NumberClicked appends the tapped button's text and
 * DeletePass removes the last character. Each change redraws the dots through FeelDot. On the
 * fourth digit the code goes as the "sendPass" extra to CheckPassToSaveActivity and this screen
 * finishes.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;

public class SetPassWordActivity extends AppCompatActivity implements View.OnClickListener {
    private UtilsThemes utilsThemes;
    private SharedPreferences sharedPreferences;
    private String passInput = "";
    private ImageView imgPass_01;
    private ImageView imgPass_02;
    private ImageView imgPass_03;
    private ImageView imgPass_04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied from these preferences before setContentView, so the inflated
        // layout uses it.
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        AdsUtils adsUtils = new AdsUtils(this);
        adsUtils.showAdsInterstitiaAd(this);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_set_password);
        adsUtils.showAdsInterstitiaAd(this);

        findView();
    }

    private void findView() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack is given this listener; digit and delete taps reach NumberClicked and
        // DeletePass instead.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            finish();
        }
    }


    /**
     * The tapped view must be a TextView, or the cast throws; its text, such as "7", becomes the
     * next digit.
     */
    public void NumberClicked(View v) {
        TextView tvNum = (TextView) v;

        String strNum = tvNum.getText().toString();
        onClickedNum(strNum);
    }

    public void DeletePass(View v) {
        // Empty input is left alone; for example "123" becomes "12", and FeelDot then clears dots
        // three and four.
        if (passInput.length() != 0) {
            passInput = passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }

    /**
     * Each branch updates only the dots from its own place up. Lower dots keep the filled image
     * set when their digits were typed; at length 2, for example, dot one stays filled from length
     * 1.
     */
    private void FeelDot(String passInput) {

        if (passInput.length() == 0) {
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passInput.length() == 1) {
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passInput.length() == 2) {
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (passInput.length() == 3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else {
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);
            Intent intent = new Intent(this, CheckPassToSaveActivity.class);
            intent.putExtra("sendPass", this.passInput);
            startActivity(intent);
            finish();
        }
    }

    public void onClickedNum(String str) {
        // Rejects a fifth digit with a toast; normal input never gets there because the fourth
        // digit already leaves this screen.
        if (passInput.length() > 3) {
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        } else {
            passInput = passInput + str;
            FeelDot(passInput);
        }

    }

}
