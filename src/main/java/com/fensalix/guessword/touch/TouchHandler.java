/*
 * Queues Android touch events in a 40-slot ring buffer and hands them to listeners later.
 * onTouchEvent records events only after reset has enabled the handler, and flush then dispatches
 * every queued point in order. The first listener in registration order that accepts a point takes
 * it over. That listener alone gets each later point until it declines one.
 */
package com.fensalix.guessword.touch;

import android.view.MotionEvent;

import com.dalretec.gbd.utils.ObjectList;

public class TouchHandler {
   public int writeIndex;
   public TouchListener activeListener;
   public int readIndex;
   // Registered touch listeners
   public ObjectList listeners;
   // Ring buffer of touch events
   public TouchPoint[] points;
   public boolean enabled;

   public TouchHandler() {
      super();
      this.writeIndex = 0;
      this.enabled = false;
      this.readIndex = 0;
      this.listeners = new ObjectList(20);
      // Points are preallocated and overwritten in place, so recording allocates nothing.
      this.points = new TouchPoint[40];

      for (int i = 0; i < 40; i++) {
         this.points[i] = new TouchPoint();
      }
   }

   private void recordEvent(MotionEvent event) {
      int action = event.getAction();
      // For ACTION_DOWN the gesture's down time is stored; for every other action it is the event
      // time.
      long time = action == MotionEvent.ACTION_DOWN ? event.getDownTime() : event.getEventTime();
      // The pointer id is always stored as 0.
      this.points[this.writeIndex].set(0, action, event.getX(), event.getY(), time);
      this.writeIndex++;
      // More than 40 events between flushes wrap onto unread slots. Exactly 40 brings writeIndex
      // back to readIndex, which flush treats as empty.
      if (this.writeIndex >= 40) {
         this.writeIndex = 0;
      }
   }

   public final void reset() {
      this.enabled = true;
      this.readIndex = 0;
      this.writeIndex = 0;
      this.activeListener = null;
      this.clearListeners();
   }

   protected final void dispatch(TouchPoint event) {
      if (this.activeListener == null) {
         int size = this.listeners.size;
         for (int i = 0; i < size; i++) {
            TouchListener listener = (TouchListener)this.listeners.get(i);
            if (listener.onTouchPoint(event)) {
               this.activeListener = listener;
               return;
            }
         }
      } else if (!this.activeListener.onTouchPoint(event)) {
         // A declined point is dropped and not offered to the other listeners; the next point
         // starts a new search.
         this.activeListener = null;
      }
   }

   public final void addListener(TouchListener listener) {
      this.listeners.add(listener);
   }

   public final void clearListeners() {
      this.listeners.clear();
   }

   public final int listenerCount() {
      return this.listeners.size;
   }

   public boolean onTouchEvent(MotionEvent event) {
      if (this.enabled) {
         this.recordEvent(event);
      }

      // Returns true even while the handler is disabled.
      return true;
   }

   public final void flush() {
      while (this.readIndex != this.writeIndex) {
         this.dispatch(this.points[this.readIndex]);
         this.readIndex++;
         if (this.readIndex >= 40) {
            this.readIndex = 0;
         }
      }
   }
}
