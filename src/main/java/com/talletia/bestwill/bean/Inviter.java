package com.talletia.bestwill.bean;

public class Inviter {
}
