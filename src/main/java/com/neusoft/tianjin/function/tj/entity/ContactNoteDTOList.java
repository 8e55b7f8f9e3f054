/*
 * Wraps a list of ContactNoteDTO under the single property contactNoteDTOlist; the getter and
 * setter pass the same list reference through, and it is null until set.
 */
package com.neusoft.tianjin.function.tj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 属性名 		属性描述 
 * contactNoteDTOlist	联系函集合
 * 
 */
public class ContactNoteDTOList implements Serializable
{
    private List<ContactNoteDTO> contactNoteDTOlist;

    public List<ContactNoteDTO> getContactNoteDTOlist()
    {
        return contactNoteDTOlist;
    }

    public void setContactNoteDTOlist(List<ContactNoteDTO> contactNoteDTOlist)
    {
        this.contactNoteDTOlist = contactNoteDTOlist;
    }

}
