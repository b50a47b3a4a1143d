// Stand-in for MagicIndicator 1.7 IPagerTitleView (not served here): a title in a CommonNavigator,
// told when its page is selected or deselected and how far a scroll has moved towards or away
// from it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
