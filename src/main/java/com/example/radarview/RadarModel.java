/*
 * Holds one radar entry: avatar URL, display name, Bluetooth device and rank, plus a position and
 * angle that RadarLayout writes during placement and clears on every setInfoList.
 */
package com.example.radarview;

import android.bluetooth.BluetoothDevice;
import android.graphics.Point;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RadarModel {

    private String avatarUrl;//头像
    private BluetoothDevice device;
    /**
     * Pixel point on a ring, set by the placement methods and read by bindModel.
     */
    private Point position;
    private String name;
    /**
     * A rank of 1 selects the translucent double-ring style when the item is drawn.
     */
    private int rank;
    /**
     * Angle used to place the next model on the same ring; may exceed 360.
     */
    private int angle;

    public RadarModel() {
    }

    public RadarModel(String url, String name, String icon, BluetoothDevice device, int rank) {
        this.avatarUrl = url;
        this.name = name;
        this.device = device;
        this.rank = rank;
    }

    public int getAngle() {
        return angle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public Point getPosition() {
        return position;
    }

    /**
     * Splits the name into at most two lines: the first five characters, then the rest, shortened
     * beyond ten. For example, "ABCDEFGHIJKL" gives "ABCDE" and "FGHI...", while "ABCDEFG" gives
     * "ABCDE" and "FG". An empty or null name returns null.
     */
    public List<String> getNameLines() {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        if (name.length() > 5) {
            list.add(name.substring(0, 5));
            if (name.length() > 10) {
                list.add(name.substring(5, 9).concat("..."));
            } else {
                list.add(name.substring(5, name.length()));
            }

        } else {
            list.add(name);
        }
        return list;
    }

    public int getRank() {
        return rank;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "RadarModel{" +
                "avatar='" + avatarUrl + '\'' +
                ", point=" + position +
                ", name='" + name + '\'' +
                "}\n";
    }
}
