/*
 * Holds an id and a name, both set once in the constructor.
 */
package com.nd.hy.android.commune.data.model;

public class CareerDTO {
    private long id;
    private String nameString;

    public CareerDTO(long id, String nameString) {
        this.id = id;
        this.nameString = nameString;
    }
}
