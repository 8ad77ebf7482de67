/*
 * Registers two IM users, signs one in and delivers a location message from the other, then opens
 * the chat with that friend and taps its first row. The test checks that the tap starts
 * ShowLocationActivity and that the map's last Marker overlay sits at the delivered coordinates.
 */
package com.tortevex.sherpa.jgim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.model.LocalImServer;

/** A location message in a chat opens ShowLocationActivity, which marks the sent point on the map. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationActivityTest {

    @Test
    public void aLocationInTheChatOpensTheMapAtThatPoint() {
        AppDriver driver = new AppDriver();
        LocalImServer.register("walker", "pw");
        LocalImServer.register("friend", "pw");
        LocalImServer.login("walker", "pw");
        // The message is delivered before the chat opens, so row 0 of the chat list is this
        // message when it is clicked.
        JMessageClient.deliverMessage("friend", "walker", new LocationContent(30.25, 120.16));
        driver.open(new Intent(driver.app, ChatActivity.class).putExtra("targetId", "friend").putExtra("targetAppKey", "").putExtra("conv_title", "Friend"));
        ListView chat = driver.view(R.id.lv_chat);
        chat.performItemClick(null, 0, 0);
        Activity location = driver.follow();
        assertTrue(location instanceof ShowLocationActivity);
        Marker marker = null;
        // Keeps the last Marker among the overlays. If there is none, marker stays null and the
        // assertions below fail on it.
        for (Object o : ((MapView) location.findViewById(R.id.mapView)).getMap().getOverlays()) {
            if (o instanceof Marker) marker = (Marker) o;
        }
        // The 1e-9 tolerance means the coordinates must come back essentially unchanged.
        assertEquals(30.25, marker.getPosition().latitude, 1e-9);
        assertEquals(120.16, marker.getPosition().longitude, 1e-9);
    }
}
