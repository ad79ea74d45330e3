package com.talletia.bestwill.bean;

public class ServerModules {
}
