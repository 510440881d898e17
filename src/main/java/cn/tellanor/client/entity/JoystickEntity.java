/*
 * Describes the active controllers through public fields only: a Type string, MyPosition, and a
 * list of SingleJoystick entries whose ints start at -1.
 */
package cn.tellanor.client.entity;

import java.util.ArrayList;
import java.util.List;

//当前激活的手柄信息
public class JoystickEntity {
    public String Type = null;
    public int MyPosition = -1;
    public List<SingleJoystick> Joysticks = new ArrayList<>();

    public static final class SingleJoystick {
        public int Position = -1;//手柄位置ID，用来标识手柄
        public int Type = -1;//手柄类型
        public String Name = null;//设备名称
    }
}
