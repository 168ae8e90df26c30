/*
 * Confirms a newly chosen PIN: the caller passes the first entry as the sendPass extra, and the
 * user must type the same four digits again. onCreate applies the stored theme, sets the layout
 * and calls findView, which reads the extra and binds the back button and four dot images.
 * NumberClicked, onClickedNum and FeelDot append digits and redraw the dots, while DeletePass
 * trims the last one. On a fourth digit matching the extra, enable_lock is set true and the PIN is
 * stored under pass_save in share_pre_restore before the screen finishes; otherwise the entry is
 * cleared.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;

public class CheckPassToSaveActivity extends Activity implements View.OnClickListener{
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    private ImageView imgPass_01,imgPass_02,imgPass_03,imgPass_04;
    private String passInput = "", passIntent;
    private boolean ChangesPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // The theme is applied before requestWindowFeature and setContentView; the window-feature
        // request must still precede setContentView or Android throws.
        utilsThemes.onActivityCreateSetTheme(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_tosave);
        findView();
    }
    private void findView() {
        methodUltils = new MethodUltils(this);
        // If the sendPass extra is absent, passIntent is null and equalsIgnoreCase(null) returns
        // false, so no entry can match.
        passIntent = getIntent().getStringExtra("sendPass");
        findViewById(R.id.imgBack).setOnClickListener(this);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack uses this listener; any other view id does nothing.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            finish();
        }
    }

    public void NumberClicked(View view) {
        // Casting requires a TextView; the key's text becomes the appended digit.
        TextView tv = (TextView) view;
        String number = tv.getText().toString();
        onClickedNum(number);
    }

    public void DeletePass(View view){
        // With no digits entered, this is a no-op; otherwise "1234" would not occur here, since a
        // full entry is cleared or the screen finishes, so trimming runs on one to three digits.
        if(passInput.length() != 0){
            passInput = passInput.substring(0,passInput.length()-1);
            FeelDot(passInput);
        }
    }

    // Fills one dot per entered digit; a four-digit PIN matching the one passed in is saved and enables the lock.
    private void FeelDot(String num){
        if(num.length()==0){
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else if (num.length()==1){
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else if(num.length()==2){
            // Dot 1 is left as is because length 2 follows only length 1 or 3, where dot 1 is
            // already filled.
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else if(num.length()==3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else{
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);

            if(passInput.equalsIgnoreCase(passIntent)){
                // The flag and the PIN are written together; the stored value is passInput, which
                // equals the extra for digit input.
                methodUltils.saveBoolean("enable_lock", true, sharedPreferences);
                methodUltils.saveString("pass_save", passInput, sharedPreferences);
                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(this, "Wrong! Input again!", Toast.LENGTH_SHORT).show();
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
                // Emptying passInput lets the user retry from the first digit.
                passInput="";
            }
        }
    }
    public void onClickedNum(String num) {
        // Limits the entry to four characters; while shorter, the digit is appended and FeelDot
        // redraws, so "1" plus "2" fills two dots.
        if(passInput.length()>3){
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        }else{
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }

}
