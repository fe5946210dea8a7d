/*
 * Trip detail screen that binds its text views and routes two clicks through one onClick switch.
 * The trip button opens DashBoardActivity and the notification icon opens NotificationActivity.
 */
package com.app.biotechtma.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.biotechtma.R;

public class TripActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar trip_toolbar;
    private ImageView trip_notification_icon;
    private Button btn_trip;
    private TextView tv_trip_type, tv_trip_origin, tv_trip_destination, tv_trip_reason, tv_trip_startDate, tv_trip_endtDate,tv_trip_currency;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        trip_toolbar=(Toolbar)findViewById(R.id.trip_toolbar);
        trip_notification_icon=(ImageView)findViewById(R.id.trip_notification_icon);
        // This listener and the button's listener set in Initialize both feed the same onClick,
        // which tells them apart by view id.
        trip_notification_icon.setOnClickListener(this);
        Initialize();
    }

    private void Initialize() {
        tv_trip_type=(TextView)findViewById(R.id.tv_trip_type);
        tv_trip_origin=(TextView)findViewById(R.id.tv_trip_origin);
        tv_trip_destination=(TextView)findViewById(R.id.tv_trip_destination);
        tv_trip_reason=(TextView)findViewById(R.id.tv_trip_reason);
        tv_trip_startDate=(TextView)findViewById(R.id.tv_trip_startDate);
        tv_trip_endtDate=(TextView)findViewById(R.id.tv_trip_endtDate);
        tv_trip_currency=(TextView)findViewById(R.id.tv_trip_currency);
        btn_trip=(Button)findViewById(R.id.btn_trip);
        btn_trip.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id, and any other view registered with this listener is ignored.
        // This activity is not finished, so pressing back in either target returns here.
        switch (view.getId()){
            case R.id.btn_trip:
                startActivity(new Intent(this,DashBoardActivity.class));
                break;
            case R.id.trip_notification_icon:
                startActivity(new Intent(this,NotificationActivity.class));
                break;
        }

    }
}
