/*
 * Carries one crystal attribute record between a web API and the rest of the program as a mutable
 * bean with a getter and setter per field. Jackson binds JSON to it through the setters and reads
 * and writes the two Date fields with a fixed pattern. Bean Validation checks the two annotated
 * strings only when a caller asks for validation. Equality and hashing use every field, so two
 * instances are equal only when all ten values match.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * The ApiModel and ApiModelProperty annotations only describe the model in Swagger documentation
 * and change no runtime behaviour, so required = true below is not enforced anywhere in this
 * class.
 */
@ApiModel(value = "晶体属性Dto")
public class DefaultCrystalAttrDto
{

    /**
     * Only id is private; the other fields have package access, so code in this package can set
     * them directly without going through the setters.
     */
    private Integer id;
    @ApiModelProperty(value = "晶棒类型")
    String crystaType;

    /**
     * NotBlank rejects null, empty and whitespace-only values, and Length caps the string at 100
     * characters. Both take effect only when a validator is run on the object, for example through
     * a Valid-annotated controller parameter, never in the setter itself.
     */
    @ApiModelProperty(value = "规格")
    @NotBlank(message = "规格不能为空")
    @Length(max = 100, message = "规格不能选择太多哦")
    String specifications;

    /**
     * Same rules as specifications: the value must not be blank and may hold at most 100
     * characters, and a validator is still needed to check it.
     */
    @ApiModelProperty(value = "掺杂剂")
    @NotBlank(message = "掺杂剂不能为空")
    @Length(max = 100, message = "掺杂剂不能选择太多哦")
    String dopant;




    @ApiModelProperty(value = "产品等级")
    String productLevel;

    /**
     * Held as free text, so no numeric range or unit is checked here.
     */
    @ApiModelProperty(value = "长度")
    String length;

    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    /**
     * Jackson writes and parses this Date as a four-digit year, month and day, then a space, then
     * 24-hour hours, minutes and seconds; input in any other shape fails to bind.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;
    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    public Integer getId()
    { return this.id; }

    public String getCrystaType()
    { return this.crystaType; }

    public String getSpecifications()
    { return this.specifications; }

    public String getDopant()
    { return this.dopant; }

    public String getProductLevel()
    { return this.productLevel; }

    public String getLength()
    { return this.length; }

    public String getUserCreate()
    { return this.userCreate; }

    public Date getGmtCreate()
    { return this.gmtCreate; }

    public String getUserUpdate()
    { return this.userUpdate; }

    public Date getGmtUpdate()
    { return this.gmtUpdate; }

    public void setId(final Integer id)
    { this.id = id; }

    public void setCrystaType(final String crystaType)
    { this.crystaType = crystaType; }

    public void setSpecifications(final String specifications)
    { this.specifications = specifications; }

    public void setDopant(final String dopant)
    { this.dopant = dopant; }

    public void setProductLevel(final String productLevel)
    { this.productLevel = productLevel; }

    public void setLength(final String length)
    { this.length = length; }

    public void setUserCreate(final String userCreate)
    { this.userCreate = userCreate; }

    /**
     * Repeating the pattern on the setter keeps deserialization on the same format as the field
     * annotation.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtCreate(final Date gmtCreate)
    { this.gmtCreate = gmtCreate; }

    public void setUserUpdate(final String userUpdate)
    { this.userUpdate = userUpdate; }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setGmtUpdate(final Date gmtUpdate)
    { this.gmtUpdate = gmtUpdate; }

    /**
     * Compares each field in turn and returns false at the first mismatch. Two nulls count as
     * equal, and two Dates match when their millisecond times match.
     */
    public boolean equals(final Object o)
    {
        if (o == this) return true;
        if (!(o instanceof DefaultCrystalAttrDto)) return false;
        final DefaultCrystalAttrDto other = (DefaultCrystalAttrDto)o;
        // Asking the other object's canEqual keeps the result symmetric when a subclass overrides
        // canEqual to refuse plain instances.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$crystaType = this.getCrystaType();
        final Object other$crystaType = other.getCrystaType();
        if (this$crystaType == null ? other$crystaType != null : !this$crystaType.equals(other$crystaType))
            return false;
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        final Object this$dopant = this.getDopant();
        final Object other$dopant = other.getDopant();
        if (this$dopant == null ? other$dopant != null : !this$dopant.equals(other$dopant)) return false;
        final Object this$productLevel = this.getProductLevel();
        final Object other$productLevel = other.getProductLevel();
        if (this$productLevel == null ? other$productLevel != null : !this$productLevel.equals(other$productLevel))
            return false;
        final Object this$length = this.getLength();
        final Object other$length = other.getLength();
        if (this$length == null ? other$length != null : !this$length.equals(other$length)) return false;
        final Object this$userCreate = this.getUserCreate();
        final Object other$userCreate = other.getUserCreate();
        if (this$userCreate == null ? other$userCreate != null : !this$userCreate.equals(other$userCreate))
            return false;
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate))
            return false;
        final Object this$userUpdate = this.getUserUpdate();
        final Object other$userUpdate = other.getUserUpdate();
        if (this$userUpdate == null ? other$userUpdate != null : !this$userUpdate.equals(other$userUpdate))
            return false;
        final Object this$gmtUpdate = this.getGmtUpdate();
        final Object other$gmtUpdate = other.getGmtUpdate();
        if (this$gmtUpdate == null ? other$gmtUpdate != null : !this$gmtUpdate.equals(other$gmtUpdate))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other)
    { return other instanceof DefaultCrystalAttrDto; }

    /**
     * Folds the fields in the same order as equals, so equal objects always hash alike. Because
     * the fields are mutable, changing one after the object is stored in a hash-based collection
     * makes it unfindable there.
     */
    public int hashCode()
    {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies by 59 and adds the field's hash, or 43 for null: with id null,
        // 1*59+43 = 102, then a null crystaType gives 102*59+43 = 6061. Later steps overflow int
        // and wrap silently, without throwing.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        final Object $crystaType = this.getCrystaType();
        result = result * 59 + ($crystaType == null ? 43 : $crystaType.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * 59 + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $dopant = this.getDopant();
        result = result * 59 + ($dopant == null ? 43 : $dopant.hashCode());
        final Object $productLevel = this.getProductLevel();
        result = result * 59 + ($productLevel == null ? 43 : $productLevel.hashCode());
        final Object $length = this.getLength();
        result = result * 59 + ($length == null ? 43 : $length.hashCode());
        final Object $userCreate = this.getUserCreate();
        result = result * 59 + ($userCreate == null ? 43 : $userCreate.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * 59 + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $userUpdate = this.getUserUpdate();
        result = result * 59 + ($userUpdate == null ? 43 : $userUpdate.hashCode());
        final Object $gmtUpdate = this.getGmtUpdate();
        result = result * 59 + ($gmtUpdate == null ? 43 : $gmtUpdate.hashCode());
        return result;
    }

    /**
     * Prints every field, with null as "null" and the Dates through Date.toString rather than the
     * JSON pattern.
     */
    public String toString()
    { return "DefaultCrystalAttrDto(id=" + this.getId() + ", crystaType=" + this.getCrystaType() + ", specifications=" + this.getSpecifications() + ", dopant=" + this.getDopant() + ", productLevel=" + this.getProductLevel() + ", length=" + this.getLength() + ", userCreate=" + this.getUserCreate() + ", gmtCreate=" + this.getGmtCreate() + ", userUpdate=" + this.getUserUpdate() + ", gmtUpdate=" + this.getGmtUpdate() + ")"; }
}
