/*
 * Serializable holder for one picture or file entry of a game's detail, kept in four fields with
 * plain getters and setters that make no checks on the values.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;

public class GameDetailPicEntity implements Serializable {
    private int pic_type;//int 图片类型
    private String pic_file;//string 图片url
    /**
     * Starts at 999 rather than 0, so getType returns 999 until setType is called.
     */
    private int type = 999;//int 文件类型
    private String content;//string 文件内容

    public String getContent() {
        return content;
    }

    public String getPic_file() {
        return pic_file;
    }

    public int getPic_type() {
        return pic_type;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic_file(String pic_file) {
        this.pic_file = pic_file;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Null strings print as the word null inside the quotes, for example pic_file='null'.
        return "GameDetailPicEntity{" +
                "pic_type=" + pic_type +
                ", pic_file='" + pic_file + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                '}';
    }
}
