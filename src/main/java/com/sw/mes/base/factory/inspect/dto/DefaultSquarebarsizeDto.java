/*
 * Carries one set of default square-bar size limits as text, with each range split into a min and
 * max pair, plus spec, orientation and audit data. Lombok generates accessors, equals, hashCode
 * and toString, and the validation annotations only take effect when a Bean Validation validator
 * checks the object.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@ApiModel("方棒尺寸默认值Dto")
@Data
public class DefaultSquarebarsizeDto {
    /**
     * Has no constraints, so it passes validation whether null or set.
     */
    private Integer id;
    @ApiModelProperty("规格")
    @Length(max = 20, message = "规格，字数过多")
    @NotBlank(message = "规格，不能为空")
    String specs;
    /**
     * Limits are held as text of up to 10 characters, so "12.5" passes; nothing here checks that a
     * value is numeric or that a min does not exceed its max.
     */
    @ApiModelProperty("最小直径")
    @Length(max = 10, message = "最小直径，字数过多")
    @NotBlank(message = "最小直径，不能为空")
    String diameterMin;
    @ApiModelProperty("最大直径")
    @Length(max = 10, message = "最大直径，字数过多")
    @NotBlank(message = "最大直径，不能为空")
    String diameterMax;
    @ApiModelProperty("最小边长")
    @Length(max = 10, message = "最小边长，字数过多")
    @NotBlank(message = "最小边长，不能为空")
    String sideLengthMin;
    @ApiModelProperty("最大边长")
    @Length(max = 10, message = "最大边长，字数过多")
    @NotBlank(message = "最大边长，不能为空")
    String sideLengthMax;
    @ApiModelProperty("最小垂直度")
    @Length(max = 10, message = "最小垂直度，字数过多")
    @NotBlank(message = "最小垂直度，不能为空")
    String verticalityMin;
    @ApiModelProperty("最大垂直度")
    @Length(max = 10, message = "最大垂直度，字数过多")
    @NotBlank(message = "最大垂直度，不能为空")
    String verticalityMax;
    @ApiModelProperty("最小弧长投影")
    @Length(max = 10, message = "最小弧长投影，字数过多")
    @NotBlank(message = "最小弧长投影，不能为空")
    String arcLengthMin;
    @ApiModelProperty("最大弧长投影")
    @Length(max = 10, message = "最大弧长投影，字数过多")
    @NotBlank(message = "最大弧长投影，不能为空")
    String arcLengthMax;
    @ApiModelProperty("最小弦长")
    @Length(max = 10, message = "最小弦长，字数过多")
    @NotBlank(message = "最小弦长，不能为空")
    String chordLengthMin;
    @ApiModelProperty("最大弦长")
    @Length(max = 10, message = "最大弦长，字数过多")
    @NotBlank(message = "最大弦长，不能为空")
    String chordLengthMax;
    @ApiModelProperty("最小锥度")
    @Length(max = 10, message = "最小锥度，字数过多")
    @NotBlank(message = "最小锥度，不能为空")
    String taperMin;
    @ApiModelProperty("最大锥度")
    @Length(max = 10, message = "最大锥度，字数过多")
    @NotBlank(message = "最大锥度，不能为空")
    String taperMax;
    @ApiModelProperty("平边晶向")
    @Length(max = 10, message = "平边晶向，字数过多")
    String flatOrientation;
    @ApiModelProperty("晶体晶向")
    @Length(max = 10, message = "晶体晶向，字数过多")
    String orientation;
    /**
     * required=true only marks the API documentation, and no constraint enforces these four audit
     * fields.
     */
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;
    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
}
