// Stand-in for the ad controller: a loader callback that inserts each ad into the list itself.
package cn.parting_soul.adadapter_controller.information.position;

public interface OnInformationAdLoadEachInsertCallback<T> extends OnInformationAdLoadCallback {
    void onAdManualInsert(int position, T data);
}
