/*
 * PIN lock screen opened at startup when the lock is enabled. Keypad presses add digits to
 * passInput, the delete button removes the last one, and FeelDot redraws four dots after each
 * change. When the fourth digit arrives, FeelDot compares the input with "pass_save" from the
 * "share_pre_restore" preferences: a match opens MainActivity, and a mismatch clears the input.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivilin.recyclebin.recoverphotos.textrecovery.MainActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

public class CheckPassBeginActivity extends Activity {
    private ImageView imgPass_01,imgPass_02,imgPass_03,imgPass_04;
    private LinearLayout rltTitle;
    /**
     * Digits typed so far, from zero to four; onClickedNum caps the length.
     */
    private String passInput="";
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_check_pass_begin_activity);
        findView();
    }
    private void findView() {


        methodUltils=new MethodUltils(this);
        rltTitle=findViewById(R.id.rltTitle);
        sharedPreferences=getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        imgPass_01=findViewById(R.id.imgPass_01);
        imgPass_02=findViewById(R.id.imgPass_02);
        imgPass_03=findViewById(R.id.imgPass_03);
        imgPass_04=findViewById(R.id.imgPass_04);
        // The title row is hidden on this startup variant of the PIN screen.
        rltTitle.setVisibility(View.GONE);
    }
    /**
     * The signature fits an XML android:onClick handler; the digit is read from the pressed
     * TextView's label.
     */
    public void NumberClicked(View v) {
        TextView btn = (TextView) v;
        String s = btn.getText().toString();
        onClickedNum(s);
    }
    public void DeletePass(View view){
        // Delete on empty input does nothing.
        if (passInput.length()==0){
        } else {
            passInput=passInput.substring(0, passInput.length() - 1);
            FeelDot(passInput);
        }
    }
    /**
     * Lengths 2 and 3 set only the newest dot and clear the ones after it, relying on earlier dots
     * already being filled. For example, deleting from three digits to two clears dot 3 and keeps
     * dots 1 and 2.
     */
    private void FeelDot(String pass) {
        final int length = pass.length();
        if (length == 0){
            imgPass_01.setImageResource(R.drawable.circle_pass);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else  if (length == 1){
            imgPass_01.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_02.setImageResource(R.drawable.circle_pass);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        } else  if (length == 2){
            imgPass_02.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_03.setImageResource(R.drawable.circle_pass);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else if (length==3){
            imgPass_03.setImageResource(R.drawable.icon_circle_pass_clicked);
            imgPass_04.setImageResource(R.drawable.circle_pass);
        }else{
            imgPass_04.setImageResource(R.drawable.icon_circle_pass_clicked);
            String pass_confirm=methodUltils.getString("pass_save","",sharedPreferences);
            // The stored value is read only once four digits are entered. For digit-only input,
            // ignoring case makes no difference.
            if (passInput.equalsIgnoreCase(pass_confirm)){
                Intent intent=new Intent(CheckPassBeginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                Toast.makeText(CheckPassBeginActivity.this, "Wrong. Input again!", Toast.LENGTH_SHORT).show();
                // On a wrong PIN, the input and all four dots are reset so the user starts again
                // from empty.
                passInput="";
                imgPass_01.setImageResource(R.drawable.circle_pass);
                imgPass_02.setImageResource(R.drawable.circle_pass);
                imgPass_03.setImageResource(R.drawable.circle_pass);
                imgPass_04.setImageResource(R.drawable.circle_pass);
            }
        }
    }
    public void onClickedNum(String num){
        // Once four digits are held, another press shows the Digit_Only_4 message and is not added
        // to the input.
        if (passInput.length() > 3) {
            Toast.makeText(CheckPassBeginActivity.this,getResources().getString(R.string.Digit_Only_4),Toast.LENGTH_SHORT).show();
        } else {
            passInput+=num;
            FeelDot(passInput);
        }
    }
}
