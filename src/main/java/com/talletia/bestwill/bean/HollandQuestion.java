package com.talletia.bestwill.bean;

public class HollandQuestion {
}
