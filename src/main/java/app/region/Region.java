/*
 * Names five regions as enum constants; the type is marked deprecated.
 */
package app.region;

/**
 * @desc: 地区枚举类
 */
@Deprecated
public enum Region {
    China, Global, Europe, Russia, India
}
