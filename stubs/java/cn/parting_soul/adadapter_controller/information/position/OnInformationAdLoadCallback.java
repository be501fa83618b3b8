// Stand-in for the ad controller: events of an information ad loader.
package cn.parting_soul.adadapter_controller.information.position;

public interface OnInformationAdLoadCallback {
    /** A batch of ads has finished loading. */
    void onRenderUI();

    void onAdClose(int position);

    void onAdClick(int position);
}
