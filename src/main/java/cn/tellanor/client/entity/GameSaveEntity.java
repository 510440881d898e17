/*
 * Holds one game save record: its ids, file name with compressed size and MD5, names, type,
 * status, the bean, coin, gold and rmb amounts, timestamps, a bought flag, a description and a
 * xiaomi_code. Each field has a plain getter and setter with no checks, and toString prints all
 * twenty. id, chargepoint_id and bought are boxed Integer values, so they can be null, while the
 * other numeric fields read 0 when unset.
 */
package cn.tellanor.client.entity;

//游戏存档 - gamelist___gamedetail___gamedetail___gamesave
public class GameSaveEntity {
    // int 存档ID
    private Integer id;
    // int 充值点ID
    private Integer chargepoint_id;
    // int 游戏ID
    private int game_id;
    // 用户领取或要领取的存档名称
    private String name_for_user;
    // str 存档文件名
    private String filename;
    // long 压缩后文件大小
    private long compressed_size;
    // str 压缩后文件MD5
    private String compressed_md5;
    // str 存档名称
    private String name;
    // int 存档类型
    private int type;
    // str 存档类型名称
    private String type_name;
    // int 状态
    private int status;
    // int 时钟币数量
    private int bean;
    // int 金币数量
    private int coin;
    // int 元宝数量
    private int gold;
    // long 创建时间
    private long create_time;
    // long 修改时间
    private long update_time;
    // int 是否是购买存档
    private Integer bought;
    // str 存档描述
    private String desc;
    // int 购买存档的人民币
    private int rmb;
    // str 小米代码
    private String xiaomi_code;

    public int getBean() {
        return bean;
    }

    /**
     * Returns null when bought was never set; assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getBought() {
        return bought;
    }

    /**
     * Same null rule as getBought: an unset charge point id comes back as null, not 0.
     */
    public Integer getChargepoint_id() {
        return chargepoint_id;
    }

    public int getCoin() {
        return coin;
    }

    public String getCompressed_md5() {
        return compressed_md5;
    }

    /**
     * compressed_size is a long, so sizes above Integer.MAX_VALUE (2147483647) still fit; it reads
     * 0 until set.
     */
    public long getCompressed_size() {
        return compressed_size;
    }

    /**
     * create_time and update_time are plain longs whose unit is not checked here; both read 0
     * until set.
     */
    public long getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getFilename() {
        return filename;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Returns null for an entity whose id was never set, which keeps an unset id distinct from an
     * id of 0.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_for_user() {
        return name_for_user;
    }

    public int getRmb() {
        return rmb;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getXiaomi_code() {
        return xiaomi_code;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    /**
     * Accepts null, which puts the flag back into the unset state that getBought reports as null.
     */
    public void setBought(Integer bought) {
        this.bought = bought;
    }

    public void setChargepoint_id(Integer chargepoint_id) {
        this.chargepoint_id = chargepoint_id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCompressed_md5(String compressed_md5) {
        this.compressed_md5 = compressed_md5;
    }

    /**
     * Stores the size as given, including a negative value, since no range check is made.
     */
    public void setCompressed_size(long compressed_size) {
        this.compressed_size = compressed_size;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Accepts null as well as any int; no uniqueness or range check is made.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_for_user(String name_for_user) {
        this.name_for_user = name_for_user;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setXiaomi_code(String xiaomi_code) {
        this.xiaomi_code = xiaomi_code;
    }

    /**
     * Prints the twenty fields in declaration order; null Integer fields appear as null, and null
     * strings as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "GameSaveEntity{" +
                "id=" + id +
                ", chargepoint_id=" + chargepoint_id +
                ", game_id=" + game_id +
                ", name_for_user='" + name_for_user + '\'' +
                ", filename='" + filename + '\'' +
                ", compressed_size=" + compressed_size +
                ", compressed_md5='" + compressed_md5 + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", type_name='" + type_name + '\'' +
                ", status=" + status +
                ", bean=" + bean +
                ", coin=" + coin +
                ", gold=" + gold +
                ", create_time=" + create_time +
                ", update_time=" + update_time +
                ", bought=" + bought +
                ", desc='" + desc + '\'' +
                ", rmb=" + rmb +
                ", xiaomi_code='" + xiaomi_code + '\'' +
                '}';
    }
}
