/*
 * Gson model of a room's PK state: team scores, the seat indexes of each team, a countdown in
 * seconds, a status code, an optional winner, and an add-time count that may arrive as a string or
 * a number. Static helpers accept a null bean and answer whether the PK UI shows, whether the
 * punishment phase is active and which team a seat belongs to.
 */
package com.alrolio.sound.bean;

import com.google.gson.annotations.SerializedName;
import com.alrolio.mo.utils.ApiJsonCompat;

import java.util.List;

/**
 * PK 信息：red_score / blue_score 为队分，second、status、count 为局状态。
 */
public class RoomPkInfoBean {
    @SerializedName("blue_score")
    private int blue_score;
    @SerializedName("blue_seats")
    private List<Integer> blue_seats;
    @SerializedName("red_score")
    private int red_score;
    @SerializedName("red_seats")
    private List<Integer> red_seats;
    @SerializedName("second")
    private int second;
    @SerializedName("count")
    private Object count;

    @SerializedName("status")
    private int status;

    @SerializedName("victory")
    private Integer victory;

    /**
     * PK 加时次数；仅当 {@link #count} 未返回时才用本字段。
     */
    @SerializedName("add_time_num")
    private Object add_time_num;


    public int getBlue_score() {
        return blue_score;
    }

    public void setBlue_score(int blue_score) {
        this.blue_score = blue_score;
    }

    public List<Integer> getBlue_seats() {
        return blue_seats;
    }

    public void setBlue_seats(List<Integer> blue_seats) {
        this.blue_seats = blue_seats;
    }

    public int getRed_score() {
        return red_score;
    }

    public void setRed_score(int red_score) {
        this.red_score = red_score;
    }

    public List<Integer> getRed_seats() {
        return red_seats;
    }

    public void setRed_seats(List<Integer> red_seats) {
        this.red_seats = red_seats;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** PK 加时次数：string/number 统一解析为 int。 */
    public int getCount() {
        // Uses 0 as the fallback passed to the parser when count is absent or unparseable.
        return ApiJsonCompat.parseInt(count, 0);
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getVictory() {
        return victory;
    }

    public void setVictory(Integer victory) {
        this.victory = victory;
    }

    /**
     * 加时余额：优先 {@link #count}，没有 {@code count} 字段时再沿用 {@code add_time_num}。
     */
    public int getRemainingAddTimeCount() {
        // Any present count, even "0", takes precedence over add_time_num.
        if (count != null) {
            return getCount();
        }
        return ApiJsonCompat.parseInt(add_time_num, 0);
    }

    /** @deprecated 请用 {@link #getRemainingAddTimeCount()}。 */
    @Deprecated
    public int getAdd_time_num() {
        return getRemainingAddTimeCount();
    }

    public void setAdd_time_num(Object add_time_num) {
        this.add_time_num = add_time_num;
    }

    /** victory 未返回时为 -1。 */
    public int getVictoryOrMinusOne() {
        // Maps a missing winner to -1 so callers can keep an int.
        return victory != null ? victory : -1;
    }

    /**
     * PK UI：须 {@code second > 0}。
     */
    public static boolean shouldShowPkUi(RoomPkInfoBean bean) {
        // A second value of 0 or below hides the UI, whatever status says.
        return bean != null && bean.getSecond() > 0;
    }

    /** 结算罚则阶段：{@link #shouldShowPkUi} 成立且 status==1。 */
    public static boolean isPunishmentPhase(RoomPkInfoBean bean) {
        // shouldShowPkUi runs first and rejects null, so the status read never sees a null bean.
        return shouldShowPkUi(bean) && bean.getStatus() == 1;
    }

    public static boolean isRedSeat(RoomPkInfoBean bean, int seatIndex) {
        return seatListContains(bean != null ? bean.getRed_seats() : null, seatIndex);
    }

    public static boolean isBlueSeat(RoomPkInfoBean bean, int seatIndex) {
        return seatListContains(bean != null ? bean.getBlue_seats() : null, seatIndex);
    }

    /**
     * Compares by intValue and skips null or non-numeric elements; a null list, including one from
     * a null bean, means the seat is on neither team.
     */
    private static boolean seatListContains(List<?> list, int seatIndex) {
        if (list == null) {
            return false;
        }
        for (Object o : list) {
            if (o instanceof Number && ((Number) o).intValue() == seatIndex) {
                return true;
            }
        }
        return false;
    }
}
