package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.helper.TopicOptionCallback;
import com.dorralor.kittygirl.view.NewTopicActivity;

class NewTopicChooser implements TopicOptionCallback {
    final LookFragment fragment;

    NewTopicChooser(LookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicOptionSelected(int optionCode) {
        // Options 0 and 1 open the same screen and differ only by request code, 1234 or 1250.
        // Other codes are ignored.
        switch (optionCode) {
            case 0:
                NewTopicActivity.launch(fragment, 1234);
                break;
            case 1:
                NewTopicActivity.launch(fragment, 1250);
                break;
        }
    }
}
