/*
 * Base for background jobs: the constructor normalizes a loop count and stores an id, startAction
 * runs the object on a new thread, and run calls the subclass hooks onStart, onRun and onOver in
 * that order.
 */
package com.briverix.util.action;

public abstract class BaseAction implements Runnable {
	
	protected static final int LOOP_INFINITY = -1;
	protected static final int LOOP_END = 0;
	protected int actionId;
	protected int loopCount;
	
	
	
	
	
	/**
	 * Any loopFlag of zero or below becomes LOOP_INFINITY, so 0 and -5 both store -1, while 3
	 * stores 3.
	 */
	public BaseAction(int loopFlag , int _actionId) {
		int _loopCount = loopFlag;
		if(loopFlag <= 0){
			_loopCount = LOOP_INFINITY;
		}else{
			_loopCount = loopFlag;
		}
		setLoopCount(_loopCount);
		setActionId(_actionId);
	}
	
	/**
	 * Each call starts its own thread, so calling this twice runs the three hooks twice,
	 * concurrently.
	 */
	public void startAction(){
		new Thread(this).start();
	}
	
	public void run(){
		onStart();
		onRun();
		onOver();
	}
	
	protected abstract void onStart();
	protected abstract void onRun();
	
	protected abstract void onOver();
	
	
	
	public int getActionId() {
		return actionId;
	}
	
	public void setActionId(int actionId) {
		this.actionId = actionId;
	}
	
	public int getLoopCount() {
		return loopCount;
	}
	
	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}
	
	
	
	
	
	
}
