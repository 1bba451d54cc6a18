/*
 * A test screen whose click handler launches components. bt2 opens an activity and bt5 starts a
 * service, both named by class-name strings in this package, and bt4 opens WelcomeActivity.
 */
package com.dorralor.kittygirl.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.BaseActivity;
import com.dorralor.kittygirl.view.WelcomeActivity;

public class FastActivity extends BaseActivity implements View.OnClickListener {
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast);
        textView= (TextView) findViewById(R.id.tv);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt2:

                // The target is resolved by name string at runtime. If no activity with that name
                // is declared, startActivity throws ActivityNotFoundException.
                Intent intent=new Intent();
                intent.setClassName(getPackageName(),"com.dorralor.kittygirl.view.MMActivity");
                startActivity(intent);


                break;

            case R.id.bt5:

                Intent intent2=new Intent();
                // A service named by string that does not resolve makes startService return null
                // instead of throwing.
                intent2.setClassName(getPackageName(),"com.dorralor.kittygirl.services.MMService");
                startService(intent2);

                break;

            case R.id.bt4:
                startActivity(new Intent(getApplicationContext(),WelcomeActivity.class));

                break;


        }
    }
}
