package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.data.TopicGroup;
import fast.library.util.AppUtil;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.util.List;

final class ProgressTask implements Runnable {
    final List photos;
    final TodoList todoList;
    final String content;
    /**
     * For states other than new, this is added to the list's progress counter rather than stored
     * as an absolute value.
     */
    final int progress;
    final long elapsedMinutes;
    final int state;
    final ResultCallback callback;

    ProgressTask(List photos, TodoList todoList, String content, int progress, long elapsedMinutes, int state, ResultCallback callback) {
        this.photos = photos;
        this.todoList = todoList;
        this.content = content;
        this.progress = progress;
        this.elapsedMinutes = elapsedMinutes;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set once success is posted, so the catch block can tell a failed progress save from a
        // failed dynamic or topic.
        boolean saved = false;
        try {
            MyUser user = UserApi.getCurrentUser();
            List<String> collectUrls = CloudApi.collectUrls(photos);
            TodoProgress todoProgress = new TodoProgress();
            todoProgress.setPubUser(user);
            todoProgress.setPhotos(collectUrls);
            todoProgress.setTodoList(todoList);
            todoProgress.setContent(content);
            todoProgress.setProgress(progress);
            todoProgress.setElapsedMinutes(elapsedMinutes);
            todoProgress.save();
            Logger.info("AvosApi", "更新进度 putTodoProgressInBackground" +
                    "   successfully. 》》》》");
            // A STATE_NEW update leaves the list's counters alone. Example: for any other state,
            // progress 20 with 30 minutes on a list at 40 and 90 leaves it at 60 and 120.
            if (state != TodoList.STATE_NEW) {
                todoList.setState(state);
                // increment is applied by the server when the object is saved, so the amount is
                // added to the stored value rather than overwriting it.
                todoList.increment("progress", progress);//自增
                todoList.increment("elapsedMinutes", elapsedMinutes);//自增
                todoList.save();
                Logger.info("AvosApi", "自增 todolist 的 进度 +progress " + progress);
            }

            AppUtil.post(new ProgressSuccessRunnable(this,todoProgress));
            saved = true;

            //如果是公开的，则生成动态和话题
            if (todoList.getOpenType() == TodoList.TYPE_PUBLIC) {
                // A state that is not new, done or in progress leaves mark null, and the dynamic
                // gets a null title.
                String mark = null;
                if (state == TodoList.STATE_NEW) {
                    mark = "设定目标#" + todoList.getTarget();
                } else if (state == TodoList.STATE_DONE) {
                    mark = "达成目标#" + todoList.getTarget();
                } else if (state == TodoList.STATE_ING) {
                    mark = "更新目标#" + todoList.getTarget();
                }
                CloudApi.saveDynamic(0, user, mark, content, Dynamic.TYPE_TODOPROGRESS, collectUrls, todoList);
                // A topic is created only when there is something to show: non-blank content or at
                // least one photo URL. Example: empty content with two photos still creates one.
                if (!StringUtil.isBlank(content) || (collectUrls != null && collectUrls.size() > 0)) {
                    Topic topic = new Topic();
                    topic.setContent(content);
                    topic.setTitle(todoList.getTarget());
                    topic.setTodoState(state);
                    // The group is referenced by object id with createWithoutData, so it is not
                    // fetched.
                    topic.setTopicGroup(TopicGroup.createWithoutData(TopicGroup.class, "566c303960b2e4166287ff18"));
                    topic.setPubUser(user);
                    topic.setPhotos(collectUrls);
                    topic.setTopicClass(Topic.TopicClass.ToDoProgress.getValue());
                    topic.setTodoProgress(todoProgress);
                    topic.setTodolist(todoList);
                    topic.save();
                    Logger.info("AvosApi", " successfully." +
                            "putTopicInBackground》》》》" + todoProgress);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Once the progress is saved the caller has its success; a failed dynamic or topic is
            // only printed.
            if (!saved) {
                AppUtil.post(new ProgressErrorRunnable(this,e));
            }
        }
    }
}
