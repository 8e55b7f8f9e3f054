/*
 * Holds an id with a name; toString returns only the name, so the id never appears in its text
 * form.
 */
package com.neusoft.dummy;

public class AllopatryEntity {

    private String id;
    private String Name;

    public AllopatryEntity(String id, String name) {
        this.id = id;
        this.Name = name;
    }

    @Override
    public String toString() {
        return Name;
    }
}
