package com.fensalix.guessword.touch;

/**
 * One reused slot of TouchHandler's ring; set overwrites every field.
 */
public class TouchPoint {
   public int pointerId;
   public int action = 0;
   public float x = 0.0F;
   public float y = 0.0F;
   public long time = 0L;

    /**
     * The MotionEvent action of this point (ACTION_DOWN, ACTION_UP, ACTION_MOVE, ...).
     * @return int
     */
   public final int getAction() {
      return this.action;
   }
   
   /**
    * pointId is always 0 when called from TouchHandler.
    */
   public final void set(int pointId, int action, float x, float y, long time) {
      this.pointerId = pointId;
      this.action = action;
      this.x = x;
      this.y = y;
      this.time = time;
   }

    /**
     * X position of the touch.
     * @return float
     */
   public final float getX() {
      return this.x;
   }

   /**
    * Y position of the touch.
     * @return float
    */
   public final float getY() {
      return this.y;
   }

   /**
    * Time of the touch event (the down time for ACTION_DOWN).
    * @return long
    */
    public final long getEventTime() {
        return this.time;
    }
}
