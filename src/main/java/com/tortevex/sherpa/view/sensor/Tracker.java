/*
 * advance takes an int, but its body is empty, so calls change nothing.
 */
package com.tortevex.sherpa.view.sensor;

public class Tracker {
    public void advance(int value) {}
}
