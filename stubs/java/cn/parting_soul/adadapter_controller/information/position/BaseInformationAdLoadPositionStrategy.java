// Stand-in for the ad controller: loads information ads for a list; each loads at once (posted) as a
// plain row saying "广告" with a close button.
package cn.parting_soul.adadapter_controller.information.position;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.parting_soul.adadapter_controller.information.AdTypeBean;
import cn.parting_soul.adadapter_controller.support.AdManger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseInformationAdLoadPositionStrategy<T extends AdTypeBean> {
    private final Activity mActivity;
    private final int mAdIndex;
    protected List<T> mDataSource;
    protected OnInformationAdLoadCallback mOnInformationAdLoadCallback;
    protected final InformationAdStrategy mInformationAdStrategy = new InformationAdStrategy();
    private final Class<?> beanClass;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected BaseInformationAdLoadPositionStrategy(BaseBuilder<T, ?> builder) {
        mActivity = builder.activity;
        mAdIndex = builder.adIndex;
        mOnInformationAdLoadCallback = builder.callback;
        // An empty anonymous subclass names the bean type as its superclass.
        Type superType = builder.beanClass.getGenericSuperclass();
        beanClass = superType instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) superType).getRawType() : builder.beanClass;
    }

    public void loadAd(List<T> dataSource) {
        mDataSource = dataSource;
    }

    public void resetConfig() {
    }

    public void refreshLastAdItemPosition() {
    }

    /** Called with the loaded ad, or null when the load failed. */
    protected abstract void finishLoadAd(T bean);

    protected int findLastAdItemPosition() {
        for (int i = mDataSource.size() - 1; i >= 0; i--) {
            if (mDataSource.get(i).getAdView() != null) {
                return i;
            }
        }
        return -1;
    }

    protected void doAdClose(View view) {
        int position = indexOfAd(view);
        if (position >= 0) {
            mDataSource.remove(position);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (mOnInformationAdLoadCallback != null) {
            mOnInformationAdLoadCallback.onAdClose(position);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        mOnInformationAdLoadCallback = null;
    }

    private int indexOfAd(View view) {
        for (int i = 0; mDataSource != null && i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getAdView() == view) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private T createAd() {
        if (AdManger.getAdConfig() == null || AdManger.getAdConfig().getAdLocalPlatformConfig().getInformationPosId(mAdIndex) == null) {
            return null;
        }
        T bean;
        try {
            bean = (T) beanClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        LinearLayout adView = new LinearLayout(mActivity);
        TextView text = new TextView(mActivity);
        text.setText("广告");
        adView.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        TextView close = new TextView(mActivity);
        close.setText("关闭");
        close.setOnClickListener(v -> doAdClose(adView));
        adView.addView(close);
        bean.setAdView(adView);
        return bean;
    }

    public class InformationAdStrategy {
        public void loadAd() {
            handler.post(() -> finishLoadAd(createAd()));
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<T extends AdTypeBean, B extends BaseBuilder<T, B>> {
        private final Activity activity;
        private final Class<? extends T> beanClass;
        private int adIndex;
        private OnInformationAdLoadCallback callback;

        public BaseBuilder(Activity activity, Class<? extends T> beanClass) {
            this.activity = activity;
            this.beanClass = beanClass;
        }

        /** The ad slot in the ad configuration. */
        public B setAdIndex(int adIndex) {
            this.adIndex = adIndex;
            return (B) this;
        }

        public B setOnInformationAdLoadCallback(OnInformationAdLoadCallback callback) {
            this.callback = callback;
            return (B) this;
        }

        public abstract BaseInformationAdLoadPositionStrategy<T> build();
    }
}
