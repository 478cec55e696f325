/*
 * Receives vertical swipes: direction 1 is upward and 2 is downward, and the distance travelled is
 * passed as speed.
 */
package com.Melreria.waveAlarm;

//*************************************************************************
//** Listener Interface for Android GestureDetection
//*************************************************************************
interface SwipeListener {

    void onSwipe(int direction, float speed);
}
