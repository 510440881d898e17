package cn.tellanor.client.entity;

//充值数据基类
public class PayHistoryBaseEntity {
}
