package cn.brimetec.app.widget;

/**
 * Extends ViewSwitchListener, so implementations also receive ViewFlow switch callbacks.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Set the current ViewFlow. This method is called by the ViewFlow when the
	 * connection is made.
	 *
	 * @param view
	 */
	public void setViewFlow(ViewFlow view);

	public void onScrolled(int h, int v, int oldh, int oldv);

}
