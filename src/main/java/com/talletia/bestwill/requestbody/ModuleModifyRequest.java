/*
 * Holds a change to one service module an expert has opened: the expert and module ids, the module
 * name, a new int price and an int status. The ids have setters only, while name, price and status
 * can also be read back; nothing limits status to any set of values.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of PUT server/openService/: changes the price or the open status (1 open, 0 closed) of a module.
 */
public class ModuleModifyRequest {

    private int expertId;
    private int serviceModuleId;
    private String name;
    private int price;
    private int status;

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setServiceModuleId(int serviceModuleId) {
        this.serviceModuleId = serviceModuleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
