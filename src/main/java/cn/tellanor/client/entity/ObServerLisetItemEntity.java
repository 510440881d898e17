/*
 * Groups one title ObservableGame with a list of ObservableGame entries as a single item of a
 * spectator list; both references are stored and returned as given and may be null.
 */
package cn.tellanor.client.entity;

import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;

import java.util.List;

/**
 * 旁观列表项
 */
public class ObServerLisetItemEntity {
    private ObservableGame mTitleInfo;
    private List<ObservableGame> mGameList;


    public List<ObservableGame> getmGameList() {
        return mGameList;
    }

    public ObservableGame getmTitleInfo() {
        return mTitleInfo;
    }

    public void setmGameList(List<ObservableGame> mGameList) {
        this.mGameList = mGameList;
    }

    public void setmTitleInfo(ObservableGame mTitleInfo) {
        this.mTitleInfo = mTitleInfo;
    }


    /**
     * Prints both fields through their own toString, so a null list shows as mGameList=null.
     */
    @Override
    public String toString() {
        return "ObServerLisetItemEntity{" +
                "mTitleInfo=" + mTitleInfo +
                ", mGameList=" + mGameList +
                '}';
    }

}
