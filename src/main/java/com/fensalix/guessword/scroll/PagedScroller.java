/*
 * Turns drags into a paged scroll position. While a drag lasts, onTouchPoint moves offsetX and
 * offsetY with the finger and builds up a capped velocity. On release, snapXTarget and snapYTarget
 * pick the page to settle on and a speed. Each later updateAnimation call steps the offset toward
 * that target until it lands there, and that point becomes the new snap origin. axes selects which
 * of the two directions move at all, and a PositionListener is told of a tap when the chosen
 * target lies within 7 px of the offset on release.
 */
package com.fensalix.guessword.scroll;

import android.view.MotionEvent;

import com.fensalix.guessword.touch.TouchListener;
import com.fensalix.guessword.touch.TouchPoint;
import com.dalretec.gbd.math.Rectangle;

public class PagedScroller implements TouchListener {
	public float maxX, maxY, targetX, targetY;
	public float minX, minY, snapThreshold;
	public float offsetX, offsetY, snapX, snapY;
	public float lastX, lastY, velocityX, velocityY, snapThresholdY;
	public float curX, curY;
	// bit 1: horizontal scrolling, bit 2: vertical scrolling
	public int axes;
	public long touchTime;
	public boolean dragging;
    private PositionListener listener = null;
    private Rectangle bounds;
    
 
	/**
	 * The defaults give horizontal paging, a 120 px switch threshold, 200 px vertically and a 480
	 * by 800 touch area. bounds is created before setBounds because setBounds writes into it.
	 */
	public PagedScroller() {
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;

        setAxes(1);
        setSnapThreshold(120.0F);
        setSnapThresholdY(200.0F);
        reset();

        this.bounds = new Rectangle();
        setBounds(0, 0, 480, 800);
    }
    

    // accumulates the swipe speed, ignoring small moves and capping it at 25
    private final void applyVelocity(float dx, float dy) {
        // A move in the opposite direction zeroes the velocity instead of subtracting from it.
        // With velocityX 10, a dx of -8 gives 0, and only a second -8 gives -8. A move under 7 px
        // also resets the velocity to 0.
        if((this.axes & 0x1) != 0) {
            if(Math.abs(dx) < 7.0F) {
                dx = 0.0F;
            }
            if(dx == 0) {
                this.velocityX = dx;
            }
            if(dx > 0) {
                if(this.velocityX < 0) {
                    this.velocityX = 0;
                }
                else {
                    this.velocityX += dx;
                }
            }
            else if(this.velocityX > 0) {
                this.velocityX = 0;
            }
            else {
                this.velocityX += dx;
            }
            if(Math.abs(this.velocityX) > 25.0F) {
                if(this.velocityX>0) {
                    this.velocityX = 25.0F;
                }
                else {
                    this.velocityX = -25.0F;
                }
            }
        }
        if(Math.abs(dy) < 7.0F) {
            dy = 0.0F;
        }
        if((this.axes & 0x2) != 0) {
            if(dy == 0.0F) {
                this.velocityY = dy;
            }
            if(dy > 0) {
                if(this.velocityY < 0) {
                    this.velocityY = 0;
                }
                else {
                    this.velocityY += dy;
                }
            }
            else if(this.velocityY > 0) {
                this.velocityY = 0;
            }
            else {
                this.velocityY += dy;
            }
            if(Math.abs(this.velocityY) > 25.0F) {
                if(this.velocityY>0) {
                    this.velocityY = 25.0F;
                }
                else {
                    this.velocityY = -25.0F;
                }
            }
        }
        if(((this.axes & 2) == 0) && ((this.axes & 1) != 0) && (Math.abs(this.velocityY)>Math.abs(this.velocityX))) {
            if(this.velocityX<0) {
                this.velocityX =- Math.abs(this.velocityY);
            }
            else {
                this.velocityX = Math.abs(this.velocityY);
            }
        }
        if(((this.axes & 1) == 0) && ((this.axes & 2) != 0) && (Math.abs(this.velocityY)<Math.abs(this.velocityX))) {
            if(this.velocityY<0) {
                this.velocityY =- Math.abs(this.velocityX);
            }
            else {
                this.velocityY = Math.abs(this.velocityX);
            }
        }
    }

    /**
     * No clamping happens here, so a drag can carry the offset past minX or maxX. The limits apply
     * only when a target is chosen.
     */
    private void scrollBy(float dx, float dy) {
        if((this.axes & 0x1) != 0) {
            this.offsetX += dx;
        }
        if((this.axes & 0x2) != 0) {
            this.offsetY += dy;
        }
    }

    /**
     * Steps by velocityX once per call, so speed is in pixels per call and deltaTime plays no
     * part. Reaching or passing the target pins the offset there and moves snapX to it, after
     * which direction() returns 0.
     */
    private final void animateX(float deltaTime) {
        if(this.dragging || this.targetX == this.offsetX) {
            return;
        }
        this.offsetX += this.velocityX;
        if(this.velocityX > 0.0F) {
            if(this.offsetX >= this.targetX) {
                this.offsetX = this.targetX;
                this.snapX = this.offsetX;
                this.velocityX = 0.0F;
            }
        }
        else {
            if(this.offsetX <= this.targetX) {
                this.offsetX = this.targetX;
                this.snapX = this.offsetX;
                this.velocityX = 0.0F;
            }
        }
    }

    private final void animateY(float deltaTime) {
        if(this.dragging || this.targetY == this.offsetY) {
            return;
        }
        this.offsetY += this.velocityY;
        if(this.velocityY > 0.0F) {
            if(this.offsetY >= this.targetY) {
                this.offsetY = this.targetY;
                this.snapY = this.offsetY;
                this.velocityY = 0.0F;
            }
        }
        else {
            if(this.offsetY <= this.targetY) {
                this.offsetY = this.targetY;
                this.snapY = this.offsetY;
                this.velocityY = 0.0F;
            }
        }
    }

    public final float getSnapX() {
        return this.snapX;
    }

    public final void setOffsetX(float offset) {
        this.offsetX = offset;
        // The snap origin and target move too, so direction() reads 0, the next snap is measured
        // from here and updateAnimation leaves the offset where it is.
        this.snapX = this.offsetX;
        this.targetX = this.offsetX;
    }

    public void setRangeX(float min, float max) {
        this.minX = min;
        this.maxX = max;
    }

    public void setAxes(int axes) {
        this.axes = axes;
    }

    /**
     * The rectangle is inclusive on every edge, and only an ACTION_DOWN inside it starts a drag.
     */
    public void setBounds(int x1, int y1, int x2, int y2) {
        this.bounds.left = x1;
        this.bounds.top = y1;
        this.bounds.right = x2;
        this.bounds.bottom = y2;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchPoint(TouchPoint point) {
    	float posX = point.getX(), posY = point.getY();
        float dx, dy;
        
        // Returns false only on ACTION_UP. Every other action returns true, inside a drag or not.
        switch(point.getAction()) {
        	case MotionEvent.ACTION_UP:
        		if(this.dragging) {
        			// touchTime ends as the down time minus the release time.
        			this.touchTime -= point.getEventTime();
        			// The snap runs before the tap test, so the test measures the distance to the
        			// chosen page. A 5 px drag from snap 0 targets 0, and |0 - 5| <= 7 counts as a
        			// tap.
        			this.snapXTarget();
        			this.snapYTarget();
        			// a release without real movement counts as a tap
        			if(this.listener!=null && 
        					Math.abs(this.targetX - this.offsetX)<=7.0F && 
        					Math.abs(this.targetY - this.offsetY)<=7.0F) {
        					this.listener.onTap(posX, posY);
        			}
        		}
        		this.dragging = false;
        		return false;
        	case MotionEvent.ACTION_DOWN:
        		if(this.bounds.left<=posX && posX<=this.bounds.right && this.bounds.top<=posY && posY<=this.bounds.bottom) {
        			this.dragging = true;
        		}
        		if(this.dragging) {
        			this.lastY = posY;
        			this.lastX = posX;
        			this.curX = this.lastX;
        			this.curY = this.lastY;
        			this.touchTime = point.getEventTime();
        		}
        		break;
        	case MotionEvent.ACTION_MOVE:
        		if(this.dragging) {
        			this.curX = posX;
        			this.curY = posY;
        			// dx is the previous x minus the current one. Dragging the finger 10 px right
        			// gives -10 and lowers offsetX, and getOffsetX negates it back.
        			dx = -this.curX + this.lastX;
					dy = -this.curY + this.lastY;
        			this.applyVelocity(dx, dy);
        			this.scrollBy(dx, dy);
        			this.lastX = this.curX;
        			this.lastY = this.curY;
        		}
        		break;
        }
        return true;
    }
	
	
	public float getOffsetX() {
		return -this.offsetX;
	}
	
	
	public void setSnapThreshold(float threshold) {
		this.snapThreshold = threshold;
	}
	
	
	/**
	 * Axes, thresholds, ranges, bounds and the listener are kept. Only motion and drag state
	 * return to zero.
	 */
	public void reset() {
		this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.snapX = 0.0F;
        this.snapY = 0.0F;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.targetX = 0.0F;
        this.targetY = 0.0F;
        this.touchTime = 0L;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
        this.curX = 0.0F;
        this.curY = 0.0F;
        this.dragging = false;        
	}


	public void setSnapThresholdY(float threshold) {
		this.snapThresholdY = threshold;
	}
	
	
	/**
	 * Compares the offset to the last snap point. An offset 100 past snapX returns -1, 100 short
	 * returns 1, and a settled scroller returns 0.
	 */
	public int direction() {
		float offset = this.offsetX-this.snapX;
		if(offset>0) {
			return -1;
		}
		if (offset<0) {
			return 1;
		} 
		return 0;
	}	
	
	
	/**
	 * Only enabled axes animate.
	 */
	public void updateAnimation(float deltaTime) {
		if((this.axes & 0x1) != 0) {
			this.animateX(deltaTime);
		}
		if((this.axes & 0x2) != 0) {
			this.animateY(deltaTime);
		}
	}
	

	// picks the 480 px page to settle on and the speed to reach it
	public void snapXTarget() {
		if((this.axes & 0x1) != 0) {
			// Java's float remainder keeps the sign of the dividend. With snapX 0 and threshold
			// 120, offset 130 targets 480, 100 targets 0 and -130 targets -480. Offset 600 leaves
			// remainder 120 and still targets only 480, so one release moves at most one page.
			float rem = (this.offsetX-this.snapX)%480.0F;
			if(rem>0) {
				if(rem>=this.snapThreshold) {
					this.targetX = this.snapX+480;
				}
				else {
					this.targetX = this.snapX;
				}
			}
			else {
				if(-rem>=this.snapThreshold) {
					this.targetX = this.snapX-480;
				}
				else {
					this.targetX = this.snapX;
				}
			}
			// The target is then held inside minX to maxX, checked against minX first.
			if(this.targetX<= this.minX) {
				this.targetX = this.minX;
			}
			else {
				if(this.targetX>=this.maxX) {
					this.targetX = this.maxX;
				}
			}
			// A slow release with touchTime of at least 400 gets a fresh speed of 7.5 plus 17.5
			// per page of remaining distance, so a full page gives 25, the drag cap. Target 480
			// from offset 130 gives 7.5 + 17.5 * 350 / 480, about 20.3.
			if((Math.abs(this.velocityX) < 7.5F)&&(this.touchTime>=400)) {
				this.velocityX = 7.5F + 17.5F*(Math.abs(this.targetX - this.offsetX)/480.0F);
				if(this.targetX < this.offsetX) {
					this.velocityX = -this.velocityX;
				}
			}
			else {
				// Otherwise, a flick already heading to the target faster than 7.5 keeps its
				// speed. Anything slower, or heading the wrong way, is replaced by the same
				// formula with its sign pointing toward the target.
				if(this.targetX > this.offsetX) {
					if(this.velocityX > 7.5F) {
						;
					}
					else {
						this.velocityX = 7.5F + 17.5F*(Math.abs(this.targetX - this.offsetX)/480.0F);
					}
				}
				else {
					if(this.velocityX < -7.5F) {
						;
					}
					else {
						this.velocityX = -7.5F - 17.5F*(Math.abs(this.targetX - this.offsetX)/480.0F);
					}
				}
			}
		}
	}
	
	
	// picks the 800 px page to settle on and the speed to reach it
	public void snapYTarget() {
		if((this.axes & 0x2) != 0) {
			// Vertical snapping uses snapThresholdY, not snapThreshold. With snapY 0 and threshold
			// 200, offset 250 targets 800, offset 150 targets 0.
			float rem = (this.offsetY-this.snapY)%800.0F;
			if(rem>0) {
				if(rem>=this.snapThresholdY) {
					this.targetY = this.snapY+800;
				}
				else {
					this.targetY = this.snapY;
				}
			}
			else {
				if(-rem>=this.snapThresholdY) {
					this.targetY = this.snapY-800;
				}
				else {
					this.targetY = this.snapY;
				}
			}
			// Clamped to minY..maxY like the horizontal target.
			if(this.targetY<= this.minY) {
				this.targetY = this.minY;
			}
			else {
				if(this.targetY>=this.maxY) {
					this.targetY = this.maxY;
				}
			}
			// The same speed rule applies over 800 px pages. A target 400 px away gives 7.5 + 17.5
			// * 0.5 = 16.25.
			if((Math.abs(this.velocityY) < 7.5F)&&(this.touchTime>=400)) {
				this.velocityY = 7.5F + 17.5F*(Math.abs(this.targetY - this.offsetY)/800.0F);
				if(this.targetY < this.offsetY) {
					this.velocityY = -this.velocityY;
				}
			}
			else {
				if(this.targetY > this.offsetY) {
					if(this.velocityY > 7.5F) {
						;
					}
					else {
						this.velocityY = 7.5F + 17.5F*(Math.abs(this.targetY - this.offsetY)/800.0F);
					}
				}
				else {
					if(this.velocityY < -7.5F) {
						;
					}
					else {
						this.velocityY = -7.5F - 17.5F*(Math.abs(this.targetY - this.offsetY)/800.0F);
					}
				}
			}
		}
	}
}
