/*
 * Player helicopter: loads a sprite sheet, draws and animates one frame per paint call, and moves
 * by key and touch input. Each paint also lets the craft drift down unless input has taken manual
 * control, adds a faster fall while the shared crash flag is set, and marks the shared canvas game
 * over once the craft sinks past the bottom margin.
 */
package game;

import MelnoVio.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class User implements ObjectTemplates {

	private int xCord;
	private int yCord;
	Sprite sprite;
	private int spriteIndex = 0;
	private int itemWidth;
	private int itemHeight;
	private boolean isManualMngDirection = false;
	public static boolean isCrash = false;	
	private int speed =2;
	private boolean touchWithUser=false;

	public User() {
		loadImage();
	} //end constructor

	public void loadImage() {
		try {
			Image img = Image.createImage("/helicopter_sprite_300x225.png");
			// Frames are a third of each image dimension, so a 300x225 sheet gives 100x75 frames.
			itemWidth =img.getWidth()/3;
			itemHeight =img.getHeight()/3;
			sprite = new Sprite(img,itemWidth,itemHeight);
		} catch (IOException e) {
		}
	} //end loadImage

	public void setCordinates(int x, int y) {
		xCord=x;
		yCord=y;
	}
	public void paint(Graphics g) {
		if (sprite != null) {
			// Frames 0–2 loop, while 3–5 (up) and 6–8 (down) play once and hold on 5 or 8 until
			// input resets the index.
			sprite.setFrame(getSpriteIndex());
			sprite.setRefPixelPosition(xCord, yCord);
			sprite.paint(g);
			// advance the animation frame within the current direction's frame group
			if (getSpriteIndex() == 0) {setSpriteIndex(1);
			} else if (getSpriteIndex() == 1) {setSpriteIndex(2);
			} else if (getSpriteIndex() == 2) {setSpriteIndex(0);
			} else if (getSpriteIndex() == 3) {setSpriteIndex(4);
			} else if (getSpriteIndex() == 4) {setSpriteIndex(5);
			} else if (getSpriteIndex() == 5) {
			} else if (getSpriteIndex() == 6) {setSpriteIndex(7);
			} else if (getSpriteIndex() == 7) {setSpriteIndex(8);
			} else if (getSpriteIndex() == 8) {
			}
		}
		
		// Drift of 2 pixels per paint applies only until any input method sets manual control.
		if(yCord < MainGameCanvas.screenHeight + itemHeight && isManualMngDirection ==false){
			yCord=yCord+2;
		}
		// isCrash is static, so a crash applies to every instance and also blocks all movement
		// methods.
		if(isCrash){
			yCord=yCord+5;
		}
		if(yCord > MainGameCanvas.screenHeight -MainGameCanvas.bottamAddHeight){
			MainGameCanvas.mainGameCanvas.isGameOver = true;
		}
	}//end paint

	public void scrollLeft() {
		if(    xCord > 2      && !isCrash   ) {
			xCord = xCord - speed;  
		}
		isManualMngDirection = true;
	}

	public void scrollRight() {
		if(!isCrash){
			// Rightward movement stops at 70% of the screen width.
			if(      xCord<CommanFunctions.getPercentage(MainGameCanvas.screenWidth  ,      70   )        ) {
				xCord=xCord+ speed;
			}
			isManualMngDirection = true;
		}

	}


	public int getSpriteIndex() {
		return spriteIndex;
	}

	public void setSpriteIndex(int spriteIndex) {
		this.spriteIndex = spriteIndex;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void scrollUp() {
		if(!isCrash){
			// The margin plus 4 keeps a 4-pixel step from crossing the top margin.
			if(  yCord > MainGameCanvas.topAddHeight +4    ) {
				yCord=yCord-4;
			}
			// The up frames are only entered from outside 3–5, so a running up animation is not
			// restarted.
			if (getSpriteIndex() < 3 || getSpriteIndex() > 5 ) {setSpriteIndex(3);System.out.println("set up index");}
			isManualMngDirection= true;
		}
	}
	
	public void scrollUpOKKey() {
		if(!isCrash){
			if(  yCord > 2   ) {
				yCord=yCord-2;
			}
			if (getSpriteIndex() != 0 ) {
				setSpriteIndex(0);
				System.out.println("scrollUpOKKey set up index");
			}
			isManualMngDirection= true;
		}
	}

	public void scrollDown() {
		if(!isCrash){
			// The limit subtracts the sprite height and step so the craft stays above the bottom
			// margin.
			if(  yCord < MainGameCanvas.screenHeight -(MainGameCanvas.bottamAddHeight +4  +itemHeight   )       ) {
				yCord=yCord+4;
			}
			if (getSpriteIndex() < 6) {setSpriteIndex(6);System.out.println("set up index");}
			isManualMngDirection= true;
		}
	}
	
	protected void pointerDragged(int x, int y) {
		// Dragging works only after a press on the sprite; the position jumps to the finger, then
		// lifts 2 pixels with frame 0.
		if(touchWithUser && !isCrash){
			xCord = x;
			yCord = y;
			scrollUpOKKey();
		}
	}

	protected void pointerReleased(int x, int y) {
		touchWithUser = false;
	}

	protected void pointerPressed(int x, int y) {
		// Strict comparisons exclude presses exactly on the sprite's edges.
		if(x > xCord && x < xCord+itemWidth   &&   y > yCord && y < yCord + itemHeight){
			touchWithUser = true;
		}
	}


	public void setIsManualMngDirection(boolean isManualMngDirection) {
		this.isManualMngDirection = isManualMngDirection;
	}

	public int getxCord(){
		return xCord;
	}
	public int getyCord(){
		return yCord;
	}

	public int getitemHeight() {
		return itemHeight;
	}

}//end user.java
