/*
 * Builds a paged emoji keyboard inside a given container from the shared emoji list of
 * FaceManager. bind inflates the face panel and hides its tab row. It splits the emoji into pages
 * of 7 columns by 3 rows and wraps each page in a GridView, served by a ViewPager through
 * SimplePagerAdapter. Taps go to the caller's OnEmojiActionListener, either as a chosen emoji or
 * as a delete. A page indicator, if the layout has one, follows page changes.
 */
package com.alrolio.mo.activity.live;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.EmojiIndicatorView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

final class RoomChatEmojiPanelHelper {

  private static final int ROWS = 3;
  private static final int COLUMNS = 7;

  /**
   * Callback for the caller: a tap on an emoji cell, or a tap on the delete key in the last cell
   * of a page.
   */
  interface OnEmojiActionListener {
    void onEmojiClick(Emoji emoji);

    void onEmojiDelete();
  }

  private RoomChatEmojiPanelHelper() {}

  static void bind(@NonNull FrameLayout container, @NonNull OnEmojiActionListener listener) {
    // Clearing first means calling bind again replaces the old panel instead of stacking a second
    // one.
    container.removeAllViews();
    Context context = container.getContext();
    View panel = LayoutInflater.from(context).inflate(R.layout.fragment_face, container, false);
    ViewPager viewPager = panel.findViewById(R.id.face_viewPager);
    EmojiIndicatorView indicator = panel.findViewById(R.id.face_indicator);
    View tabLayout = panel.findViewById(R.id.face_view_group);
    if (tabLayout != null) {
      tabLayout.setVisibility(View.GONE);
    }

    ArrayList<Emoji> emojiList = FaceManager.getEmojiList();
    // With no pager or no emoji, the bare panel is still shown, but it has no pages and no click
    // handling.
    if (viewPager == null || emojiList == null || emojiList.isEmpty()) {
      container.addView(panel);
      return;
    }

    int pagerCount = getPagerCount(emojiList.size());
    if (indicator != null) {
      indicator.init(pagerCount);
    }
    List<View> pages = new ArrayList<>();
    for (int i = 0; i < pagerCount; i++) {
      pages.add(createGridPage(context, emojiList, i, listener));
    }
    viewPager.setAdapter(new SimplePagerAdapter(pages));
    if (indicator != null) {
      viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        // Starts at 0, matching the page the ViewPager shows first, so the first animation runs
        // from the right dot.
        int oldPosition;
        @Override
        public void onPageSelected(int position) {
          indicator.playBy(oldPosition, position);
          oldPosition = position;
        }
      });
    }
    container.addView(panel);
  }

  static void clear(@Nullable FrameLayout container) {
    if (container != null) {
      container.removeAllViews();
    }
  }

  // Each page holds ROWS * COLUMNS - 1 emoji; the last cell is the delete key.
  private static int getPagerCount(int emojiCount) {
    // Example with 45 emoji: 45 % 20 is 5, so the result is 45 / 20 + 1 = 3 pages, and the last
    // page holds 5 emoji.
    return emojiCount % (ROWS * COLUMNS - 1) == 0
        ? emojiCount / (ROWS * COLUMNS - 1)
        : emojiCount / (ROWS * COLUMNS - 1) + 1;
  }

  private static View createGridPage(
          @NonNull Context context,
          @NonNull ArrayList<Emoji> emojiList,
          int pageIndex,
          @NonNull OnEmojiActionListener listener) {
    View gridItem = LayoutInflater.from(context).inflate(R.layout.layout_face_grid, null);
    GridView gridView = gridItem.findViewById(R.id.chart_face_gv);
    List<Emoji> pageEmoji = new ArrayList<>();
    // Example for page 2 of 45 emoji: start is 40 and end is min(60, 45) = 45, so this page takes
    // 5 emoji and gets 15 null fillers.
    int start = pageIndex * (ROWS * COLUMNS - 1);
    int end = Math.min(start + ROWS * COLUMNS - 1, emojiList.size());
    if (start < end) {
      pageEmoji.addAll(emojiList.subList(start, end));
    }
    // Padding to 20 cells puts the delete key at index 20 (the last of 21) on every page, even a
    // short last page.
    while (pageEmoji.size() < ROWS * COLUMNS - 1) {
      pageEmoji.add(null);
    }
    Emoji deleteEmoji = new Emoji();
    deleteEmoji.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.face_delete));
    pageEmoji.add(deleteEmoji);
    gridView.setAdapter(new EmojiGridAdapter(pageEmoji, context));
    gridView.setNumColumns(COLUMNS);
    gridView.setOnItemClickListener((parent, view, position, id) -> {
      // Position 20 is always the delete key because of the padding above; the null filler cells
      // are tapped with no effect.
      if (position == ROWS * COLUMNS - 1) {
        listener.onEmojiDelete();
        return;
      }
      Emoji emoji = pageEmoji.get(position);
      if (emoji != null) {
        listener.onEmojiClick(emoji);
      }
    });
    // The GridView is returned, not the inflated root, so it is still attached to gridItem;
    // SimplePagerAdapter detaches it before adding it to the pager.
    return gridView;
  }

  /**
   * Shows one page of cells as 32dp images, one per list entry; null entries (filler cells) are
   * drawn empty.
   */
  private static final class EmojiGridAdapter extends BaseAdapter {
    private final List<Emoji> list;
    private final Context context;

    EmojiGridAdapter(@NonNull List<Emoji> list, @NonNull Context context) {
      this.list = list;
      this.context = context;
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public Object getItem(int position) {
      return list.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
      // A recycled view is reused only when it is an ImageView; size and scale type are set only
      // on fresh views, since reused ones already carry them.
      ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
      if (!(convertView instanceof ImageView)) {
        int size = ScreenUtil.getPxByDp(32);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      }
      Emoji emoji = list.get(position);
      // A blank drawable must be set explicitly, or a reused view would still show the previous
      // emoji.
      if (emoji == null || emoji.getIcon() == null) {
        imageView.setImageDrawable(null);
      } else {
        imageView.setImageBitmap(emoji.getIcon());
      }
      return imageView;
    }
  }

  /**
   * Serves a fixed list of prebuilt pages; views are created once in bind and only attached and
   * detached here.
   */
  private static final class SimplePagerAdapter extends PagerAdapter {
    private final List<View> pages;

    SimplePagerAdapter(@NonNull List<View> pages) {
      this.pages = pages;
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View view = pages.get(position);
      // A page view may still hold a parent, such as its inflated layout root; adding a view that
      // already has a parent throws.
      if (view.getParent() instanceof ViewGroup) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }
  }
}
