/*
 * Cycles a ZoomLayout's scale on each double tap. Two-step mode alternates between minimum and
 * maximum. Three-step mode goes from an intermediate level to maximum and then back to minimum.
 * Zooming in is centred on the tap point; the return to minimum passes no point.
 */
package com.elvitro.zjz.view;

public class ZoomOnDoubleTapListener implements ZoomLayout.OnDoubleTapListener
{

	private boolean mThreeStep = false;

	public ZoomOnDoubleTapListener(boolean threeStep)
	{
		mThreeStep = threeStep;
	}

	@Override
	public boolean onDoubleTap(ZoomLayout zoomLayout, ZoomLayout.TapInfo info)
	{
		try
		{
			if (mThreeStep)
			{
				threeStep(zoomLayout, info.getX(), info.getY());
			}
			else
			{
				twoStep(zoomLayout, info.getX(), info.getY());
			}
		} catch (ArrayIndexOutOfBoundsException e)
		{
			// ignored
		}

		// Reports the tap as consumed even when an ArrayIndexOutOfBoundsException was swallowed
		// above.
		return true;
	}

	private void twoStep(ZoomLayout zoomLayout, float x, float y)
	{
		// Any scale above minimum zooms out; only at minimum does a tap zoom in.
		if (zoomLayout.getScale() > zoomLayout.getMinScale())
		{
			zoomLayout.setScale(zoomLayout.getMinScale(), true);
		}
		else
		{
			zoomLayout.setScale(zoomLayout.getMaxScale(), x, y, true);
		}
	}

	private void threeStep(ZoomLayout zoomLayout, float x, float y)
	{
		float scale = zoomLayout.getScale();

		// Intermediate level is 30% of the way from min to max, e.g. min 1 and max 4 give 1 + 3 *
		// 0.3 = 1.9.
		float midScale = ((zoomLayout.getMaxScale() - zoomLayout.getMinScale()) * 0.3f + zoomLayout.getMinScale());
		if (scale < midScale)
		{
			zoomLayout.setScale(midScale, x, y, true);
		}
		else
		if (scale >= midScale && scale < zoomLayout.getMaxScale())
		{
			zoomLayout.setScale(zoomLayout.getMaxScale(), x, y, true);
		}
		else
		{
			zoomLayout.setScale(zoomLayout.getMinScale(), true);
		}
	}
}
