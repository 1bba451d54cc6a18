/*
 * Receives the chosen option from the topic popup: 0 for topic, 1 for vote.
 */
package com.dorralor.kittygirl.helper;

public interface TopicOptionCallback {
    void onTopicOptionSelected(int which);
}
