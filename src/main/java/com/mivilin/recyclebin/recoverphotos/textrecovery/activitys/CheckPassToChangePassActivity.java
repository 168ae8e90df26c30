/*
 * Verifies the current four-digit PIN before the user may set a new one. onCreate applies the
 * stored theme and layout, then findView reads the saved PIN once from the share_pre_restore
 * preferences under pass_save and binds the four dot images. Digit taps go through NumberClicked,
 * then onClickedNum, then FeelDot, which appends to passInput and redraws the dots. On the fourth
 * digit it either opens SetPassWordActivity and finishes, or clears the entry. DeletePass removes
 * the last digit and redraws through the same FeelDot.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.app.Activity;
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

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;

public class CheckPassToChangePassActivity extends Activity implements View.OnClickListener{
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    private UtilsThemes utilsThemes;
    private ImageView imgPass_01,imgPass_02,imgPass_03,imgPass_04;
    /**
     * passInput holds the digits typed so far, from zero to four characters; passIntent is the
     * stored PIN, loaded once in findView and not reloaded afterwards.
     */
    private String passInput = "", passIntent;
    private boolean ChangesPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen requests come before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // Runs before setContentView so any theme it applies affects the inflated layout.
        utilsThemes.onActivityCreateSetTheme(this);
        setContentView(R.layout.layout_check_pass_tosave);
        findView();
    }
    private void findView() {
        methodUltils = new MethodUltils(this);
        // Works only because onCreate assigned sharedPreferences before calling findView;
        // reversing that order would pass a null preferences object here.
        passIntent = methodUltils.getString("pass_save","", sharedPreferences);

        findViewById(R.id.imgBack).setOnClickListener(this);
        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so other ids fall through and are
        // ignored.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
            finish();
        }
    }

    public void NumberClicked(View view) {
        // The cast requires a TextView, and the digit is the key's visible text, so a key labelled
        // 7 appends "7".
        TextView tv = (TextView) view;
        String number = tv.getText().toString();
        onClickedNum(number);
    }

    public void DeletePass(View view){
        // Does nothing on an empty entry; otherwise it drops the last character, so "123" becomes
        // "12" and FeelDot clears the third dot.
        if(passInput.length() != 0){
            passInput = passInput.substring(0,passInput.length()-1);
            FeelDot(passInput);
        }
    }

    // Fills one dot per entered digit; the fourth digit triggers the check against the saved PIN.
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
            // Dot 1 is not redrawn here because length 2 is reached only from length 1 by typing
            // or from length 3 by deleting, and both leave dot 1 filled.
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else if(num.length()==3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else{
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);

            // For digit strings equalsIgnoreCase behaves like equals; on a match the next screen
            // starts and this one finishes.
            if(passInput.equalsIgnoreCase(passIntent)){
                Intent intent = new Intent(CheckPassToChangePassActivity.this, SetPassWordActivity.class);
                startActivity(intent);
                finish();

            }else {
                Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);

                // Emptying passInput lets the next tap begin a fresh attempt instead of hitting
                // the four-digit cap in onClickedNum.
                passInput="";
            }
        }
    }

    public void onClickedNum(String num) {
        // Caps entry at four characters: at length 4 a tap only shows the Digit_Only_4 toast,
        // otherwise the digit is appended, so "12" plus "3" gives "123" and three filled dots.
        if(passInput.length()>3){
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        }else{
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }
}
