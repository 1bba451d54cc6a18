package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.TopicOptionCallback;
import com.dorralor.kittygirl.view.NewTopicActivity;

class NewTopicChooser implements TopicOptionCallback {
    final LookFragment fragment;

    NewTopicChooser(LookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicOptionSelected(int optionCode) {
        // Options 0 and 1 open the same screen and differ only by flag, FLAG_NORMAL or FLAG_VOTE.
        // Other codes are ignored.
        switch (optionCode) {
            case 0:
                NewTopicActivity.launch(fragment, Constants.FLAG_NORMAL);
                break;
            case 1:
                NewTopicActivity.launch(fragment, Constants.FLAG_VOTE);
                break;
        }
    }
}
