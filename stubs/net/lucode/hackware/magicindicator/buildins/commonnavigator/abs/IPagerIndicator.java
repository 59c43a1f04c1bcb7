// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator (MagicIndicator):
// a View drawn over the titles, told the horizontal span of the current (scrolling) title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    /**
     * Receives the title's pixel edges, unlike MagicIndicator, whose onPageScrolled takes the
     * position, the offset fraction and the offset in pixels.
     */
    void onPageScrolled(float left, float right);
}
