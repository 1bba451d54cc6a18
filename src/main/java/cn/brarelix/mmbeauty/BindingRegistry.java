/*
 * Turns the tag on an inflated layout's root view into the matching binding class, so the data
 * binding runtime can make a root view into a typed holder of its child views. Each case hands the
 * root to that class's static bind, which checks the same tag again and then runs the constructor.
 */
package cn.brarelix.mmbeauty;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.brarelix.mmbeauty.binding.AnonymousItemBinding;
import cn.brarelix.mmbeauty.binding.LoginBinding;
import cn.brarelix.mmbeauty.binding.NewTopicBinding;
import cn.brarelix.mmbeauty.binding.PhotoShowItemBinding;
import cn.brarelix.mmbeauty.binding.PostPhotoBinding;
import cn.brarelix.mmbeauty.binding.RecordBinding;
import cn.brarelix.mmbeauty.binding.SoundReadyItemBinding;
import cn.brarelix.mmbeauty.binding.SoundRecordBinding;
import cn.brarelix.mmbeauty.binding.SoundRecordItemBinding;
import cn.brarelix.mmbeauty.binding.TagEditorBinding;
import cn.brarelix.mmbeauty.binding.TopicDetailBinding;
import cn.brarelix.mmbeauty.binding.TopicReplyMessageBinding;

/**
 * The app's layout -> binding mapper, which DataBindingUtil uses: a binding layout's root carries
 * the tag "layout/<name>_0".
 */
public final class BindingRegistry extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view) {
        Object tag = view.getTag();
        // A null tag, or a tag that is not a String (for example a holder object stored with
        // setTag), fails the instanceof test. The view is then reported as having no binding
        // instead of raising an error.
        if (!(tag instanceof String)) {
            return null;
        }
        // The String switch compares with equals, so the tag must match exactly, including the
        // trailing _0; a tag such as "layout/item_anonymous" reaches default and yields null. Each
        // case label uses the same text as its bind method's own check, so the RuntimeException in
        // bind is not reached along this path.
        switch ((String) tag) {
            case "layout/item_anonymous_0": return AnonymousItemBinding.bind(view, component);
            case "layout/activity_login_0": return LoginBinding.bind(view, component);
            case "layout/activity_newtopic_0": return NewTopicBinding.bind(view, component);
            case "layout/item_photo_show_0": return PhotoShowItemBinding.bind(view, component);
            case "layout/f_post_photo_0": return PostPhotoBinding.bind(view, component);
            case "layout/activity_record_0": return RecordBinding.bind(view, component);
            case "layout/item_sound_ready_0": return SoundReadyItemBinding.bind(view, component);
            case "layout/activity_sound_record_0": return SoundRecordBinding.bind(view, component);
            case "layout/item_sound_record_0": return SoundRecordItemBinding.bind(view, component);
            case "layout/activity_tag_editor_0": return TagEditorBinding.bind(view, component);
            case "layout/f_topic_detail_0": return TopicDetailBinding.bind(view, component);
            case "layout/item_topic_reply_message_0": return TopicReplyMessageBinding.bind(view, component);
            default: return null;
        }
    }
}
