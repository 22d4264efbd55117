/*
 * Typed binding for the reply screen, a question-and-answer thread view. It exposes thirty views
 * as final fields: author and date details, like and delete icons, a scrollable list with
 * swipe-to-refresh, an empty view, and the comment input row with its counter and send icon. The
 * constructor receives every view in a fixed order and stores each one. A ReplyPresenter is
 * supplied through the abstract setViewModel, and bind(view) attaches to an already inflated view
 * through the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;
import net.misaren.hit.models.main.questionandanswer.reply.ReplyPresenter;

/**
 * Unlike the other bindings here, R is not imported, so the layout id below is written with its
 * full package.
 */
public abstract class ReplyBinding extends ViewDataBinding {
  public final ImageView authorImage;

  public final ConstraintLayout contentLayout;

  public final TextView authorName;

  public final TextView timeText;

  public final CircleImageView avatar;

  public final TextView titleText;

  public final TextView bodyText;

  public final ImageView likeIcon;

  public final View divider2;

  public final TextView likeCountText;

  public final ImageView deleteIcon;

  public final ConstraintLayout actionLayout;

  public final LinearLayout replyLayout;

  public final RelativeLayout attachmentLayout;

  public final View emptyView;

  public final SwipeRefreshLayout swipeRefresh;

  public final LinearLayout footerLayout;

  public final TextView editLabel;

  public final TextView countText;

  public final EditText replyInput;

  public final ImageView sendIcon;

  public final ConstraintLayout commentLayout;

  public final ConstraintLayout inputLayout;

  public final View separatorView;

  public final NestedScrollView scrollView;

  public final AVLoadingIndicatorView loadingIndicator;

  public final RecyclerView recyclerView;

  public final TextView dateText;

  public final TextView statusText;

  public final ImageView menuIcon;

  /**
   * Protected so that a subclass implementing setViewModel can keep the presenter.
   */
  protected ReplyPresenter mViewModel;

  /**
   * All thirty views arrive in a fixed order and each is assigned to the field of the same name.
   * With this many arguments of repeated types (several TextView and ConstraintLayout), a swapped
   * argument compiles without error and binds the wrong view, so the order must match any caller
   * exactly.
   */
  protected ReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorImage, ConstraintLayout contentLayout, TextView authorName,
      TextView timeText, CircleImageView avatar, TextView titleText, TextView bodyText,
      ImageView likeIcon, View divider2, TextView likeCountText, ImageView deleteIcon,
      ConstraintLayout actionLayout, LinearLayout replyLayout, RelativeLayout attachmentLayout,
      View emptyView, SwipeRefreshLayout swipeRefresh, LinearLayout footerLayout,
      TextView editLabel, TextView countText, EditText replyInput, ImageView sendIcon,
      ConstraintLayout commentLayout, ConstraintLayout inputLayout, View separatorView,
      NestedScrollView scrollView, AVLoadingIndicatorView loadingIndicator, RecyclerView recyclerView,
      TextView dateText, TextView statusText, ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.contentLayout = contentLayout;
    this.authorName = authorName;
    this.timeText = timeText;
    this.avatar = avatar;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.likeIcon = likeIcon;
    this.divider2 = divider2;
    this.likeCountText = likeCountText;
    this.deleteIcon = deleteIcon;
    this.actionLayout = actionLayout;
    this.replyLayout = replyLayout;
    this.attachmentLayout = attachmentLayout;
    this.emptyView = emptyView;
    this.swipeRefresh = swipeRefresh;
    this.footerLayout = footerLayout;
    this.editLabel = editLabel;
    this.countText = countText;
    this.replyInput = replyInput;
    this.sendIcon = sendIcon;
    this.commentLayout = commentLayout;
    this.inputLayout = inputLayout;
    this.separatorView = separatorView;
    this.scrollView = scrollView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.dateText = dateText;
    this.statusText = statusText;
    this.menuIcon = menuIcon;
  }

  public abstract void setViewModel(ReplyPresenter viewModel);

  /**
   * Binds rather than inflates: the given view is bound to fragment_reply with the supplied
   * component and the result is cast to this type.
   */
  @Deprecated
  public static ReplyBinding inflate(android.view.View view, Object component) {
    return (ReplyBinding) ViewDataBinding.bind(component, view, net.misaren.mhit.R.layout.fragment_reply);
  }

  /**
   * Calls inflate with the default component from DataBindingUtil.
   */
  public static ReplyBinding bind(android.view.View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }
}
