/*
 * Turns the PIN lock off after the user re-enters the saved four-digit PIN. Unlike the other PIN
 * screens, it sets no theme and registers no back-button listener. onCreate inflates the layout,
 * and findView opens the share_pre_restore preferences and binds the four dot images. Digit taps
 * flow through NumberClicked, onClickedNum and FeelDot, and DeletePass trims the entry through the
 * same FeelDot. On the fourth digit the entry is compared with pass_save: a match writes
 * enable_lock as false and empties pass_save, and a miss resets the entry.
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

public class CheckPassToOffLockActivity extends Activity{
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    private ImageView imgPass_01,imgPass_02,imgPass_03,imgPass_04;
    private String passInput = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_to_offlock);
        findView();
    }
    private void findView() {
        methodUltils = new MethodUltils(this);
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);

        imgPass_01 = findViewById(R.id.imgPass_01);
        imgPass_02 = findViewById(R.id.imgPass_02);
        imgPass_03 = findViewById(R.id.imgPass_03);
        imgPass_04 = findViewById(R.id.imgPass_04);
    }
    public void NumberClicked(View view) {
        // The tapped view must be a TextView; its text is the digit appended to the entry.
        TextView tv = (TextView) view;
        String number = tv.getText().toString();
        onClickedNum(number);
    }
    public void DeletePass(View view){
        // An empty entry is left alone; otherwise the last digit is dropped and the dots redrawn,
        // so "12" becomes "1".
        if(passInput.length() != 0){
            passInput = passInput.substring(0,passInput.length()-1);
            FeelDot(passInput);
        }
    }

    // Fills one dot per entered digit; a correct four-digit PIN turns the lock off.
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
            // Dot 1 keeps its filled state because length 2 is reached only from length 1 or 3,
            // both with dot 1 already filled.
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else if(num.length()==3) {
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else{
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);

            // The stored PIN is read when the fourth digit arrives rather than at creation, so it
            // reflects the current pass_save value.
            String saved = methodUltils.getString("pass_save","", sharedPreferences);
            if(passInput.equalsIgnoreCase(saved)){
                // Both the flag and the stored PIN are cleared before finish, so the lock is off
                // and no earlier PIN remains to compare against.
                methodUltils.saveBoolean("enable_lock", false, sharedPreferences);
                methodUltils.saveString("pass_save", "", sharedPreferences);
                Toast.makeText(this, "Disable lock", Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                // Resetting passInput to empty makes the next tap start a new four-digit attempt
                // rather than trip the cap in onClickedNum.
                passInput="";
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
            }
        }
    }
    public void onClickedNum(String num) {
        // Allows at most four characters; a fifth tap only shows the Digit_Only_4 toast, while
        // "123" plus "4" gives "1234" and triggers the check in FeelDot.
        if(passInput.length()>3){
            Toast.makeText(this, getResources().getString(R.string.Digit_Only_4), Toast.LENGTH_SHORT).show();
        }else{
            passInput = passInput + num;
            FeelDot(passInput);
        }
    }

}
