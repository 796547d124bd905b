/*
 * Persistent record for one step within a Path, mapped to table technology_path_process. It holds
 * the process reference, scheduling and device flags, device-type text, layout strings, and the
 * ArtBag children it owns. Hibernate writes only non-null columns on insert and only changed
 * columns on update, so a null field is left out of the INSERT and is not written as NULL. The
 * link to Path is a plain path_id column with no database constraint. ArtBag rows follow this
 * entity through persist, merge and remove, and are deleted when taken out of the list. Equality,
 * hashing and the text form are built from every field, including the parent and the children.
 */
package com.sw.mes.base.technology.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "technology_path_process")
@DynamicUpdate
@DynamicInsert
public class PathProcess {
    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /**
     * Declared non-nullable, so every persisted step must carry a process id, or the database
     * rejects the row.
     */
    @Column(nullable = false, length = 10)
    private Integer processId;
    @Column(length = 80)
    private String processName;
    @Column(length = 50)
    private String processUuid;
    @Column(length = 0)
    private Boolean isSchedule;
    /**
     * No length is given, so the JPA default of 255 applies, the same as deviceTypeNames.
     */
    @Column
    private String deviceTypeIds;
    @Column(length = 255)
    private String deviceTypeNames;
    /**
     * The mapping is owned by ArtBag's pathProcess field, so the foreign key is written from the
     * ArtBag side: adding a bag here without setting its pathProcess leaves the link unset.
     * Persist, merge and remove cascade from this step, and orphanRemoval deletes any bag taken
     * out of the list. The list starts empty so a new step can be filled before it is first saved.
     */
    @OneToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REMOVE}, mappedBy = "pathProcess", orphanRemoval = true)
    List<ArtBag> artBags = new ArrayList<>();
    /**
     * Kept out of JSON in both directions, so the parent must be set in code through setPath.
     * NO_CONSTRAINT means generated DDL adds no foreign key, so path_id may name a Path row that
     * no longer exists; NotFound IGNORE then gives a null path instead of an exception.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "path_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Path path;
    /**
     * A wrapper type, so the flag can be null as well as true or false; code that tests it must
     * handle null before unboxing, and a null value is omitted from the INSERT.
     */
    @Column(length = 0)
    private Boolean startPoint;
    @Column(length = 0)
    private Boolean isNeedsDevice;

    @Column(length = 50)
    private String type;
    @Column(length = 50)
    private String nodeLeft;
    @Column(length = 50)
    private String nodeTop;
    @Column(length = 50)
    private String ico;
    @Column(length = 50)
    private String state;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public PathProcess() {
    }

    /**
     * Builds an instance with only the id set; every other field stays null and artBags stays an
     * empty list.
     */
    public PathProcess(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getProcessId() {
        return this.processId;
    }

    public String getProcessName() {
        return this.processName;
    }

    public String getProcessUuid() {
        return this.processUuid;
    }

    public Boolean getIsSchedule() {
        return this.isSchedule;
    }

    public String getDeviceTypeIds() {
        return this.deviceTypeIds;
    }

    public String getDeviceTypeNames() {
        return this.deviceTypeNames;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are what cascading and orphan
     * removal act on.
     */
    public List<ArtBag> getArtBags() {
        return this.artBags;
    }

    /**
     * Null when no parent was set, or when path_id names a missing row.
     */
    public Path getPath() {
        return this.path;
    }

    public Boolean getStartPoint() {
        return this.startPoint;
    }

    public Boolean getIsNeedsDevice() {
        return this.isNeedsDevice;
    }

    public String getType() {
        return this.type;
    }

    public String getNodeLeft() {
        return this.nodeLeft;
    }

    public String getNodeTop() {
        return this.nodeTop;
    }

    public String getIco() {
        return this.ico;

    }

    public String getState() {
        return this.state;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setProcessId(final Integer processId) {
        this.processId = processId;
    }

    public void setProcessName(final String processName) {
        this.processName = processName;
    }

    public void setProcessUuid(final String processUuid) {
        this.processUuid = processUuid;
    }

    public void setIsSchedule(final Boolean isSchedule) {
        this.isSchedule = isSchedule;
    }

    public void setDeviceTypeIds(final String deviceTypeIds) {
        this.deviceTypeIds = deviceTypeIds;
    }

    public void setDeviceTypeNames(final String deviceTypeNames) {
        this.deviceTypeNames = deviceTypeNames;
    }

    /**
     * On a managed instance, change the list returned by getArtBags instead of passing a new one
     * here, since Hibernate tracks orphan removal through the collection it loaded.
     */
    public void setArtBags(final List<ArtBag> artBags) {
        this.artBags = artBags;
    }

    /**
     * Ignored by JSON binding too, so JSON input never sets the parent.
     */
    @JsonIgnore
    public void setPath(final Path path) {
        this.path = path;
    }

    public void setStartPoint(final Boolean startPoint) {
        this.startPoint = startPoint;
    }

    public void setIsNeedsDevice(final Boolean isNeedsDevice) {
        this.isNeedsDevice = isNeedsDevice;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setNodeLeft(final String nodeLeft) {
        this.nodeLeft = nodeLeft;
    }

    public void setNodeTop(final String nodeTop) {
        this.nodeTop = nodeTop;
    }

    public void setIco(final String ico) {
        this.ico = ico;
    }

    public void setState(final String state) {
        this.state = state;
    }

    /**
     * Compares every field one by one and returns false at the first difference; two nulls count
     * as equal, and a null against a value does not. For example, two new instances built with the
     * no-argument constructor, with all fields null and empty artBags, are equal, so a HashSet
     * would keep only one of them.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PathProcess)) return false;
        final PathProcess other = (PathProcess) o;
        // Asking the other object as well lets a subclass refuse equality, so a.equals(b) and
        // b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$processId = this.getProcessId();
        final Object other$processId = other.getProcessId();
        if (this$processId == null ? other$processId != null : !this$processId.equals(other$processId)) return false;
        final Object this$isSchedule = this.getIsSchedule();
        final Object other$isSchedule = other.getIsSchedule();
        if (this$isSchedule == null ? other$isSchedule != null : !this$isSchedule.equals(other$isSchedule))
            return false;
        final Object this$startPoint = this.getStartPoint();
        final Object other$startPoint = other.getStartPoint();
        if (this$startPoint == null ? other$startPoint != null : !this$startPoint.equals(other$startPoint))
            return false;
        final Object this$isNeedsDevice = this.getIsNeedsDevice();
        final Object other$isNeedsDevice = other.getIsNeedsDevice();
        if (this$isNeedsDevice == null ? other$isNeedsDevice != null : !this$isNeedsDevice.equals(other$isNeedsDevice))
            return false;
        final Object this$processName = this.getProcessName();
        final Object other$processName = other.getProcessName();
        if (this$processName == null ? other$processName != null : !this$processName.equals(other$processName))
            return false;
        final Object this$processUuid = this.getProcessUuid();
        final Object other$processUuid = other.getProcessUuid();
        if (this$processUuid == null ? other$processUuid != null : !this$processUuid.equals(other$processUuid))
            return false;
        final Object this$deviceTypeIds = this.getDeviceTypeIds();
        final Object other$deviceTypeIds = other.getDeviceTypeIds();
        if (this$deviceTypeIds == null ? other$deviceTypeIds != null : !this$deviceTypeIds.equals(other$deviceTypeIds))
            return false;
        final Object this$deviceTypeNames = this.getDeviceTypeNames();
        final Object other$deviceTypeNames = other.getDeviceTypeNames();
        if (this$deviceTypeNames == null ? other$deviceTypeNames != null : !this$deviceTypeNames.equals(other$deviceTypeNames))
            return false;
        // List equality compares bags element by element and in order, using ArtBag's own equals;
        // on a loaded step this reads the child collection from the database if it has not been
        // fetched yet.
        final Object this$artBags = this.getArtBags();
        final Object other$artBags = other.getArtBags();
        if (this$artBags == null ? other$artBags != null : !this$artBags.equals(other$artBags)) return false;
        // Delegates to Path's equals, so two steps with equal fields still differ when their
        // parents compare unequal.
        final Object this$path = this.getPath();
        final Object other$path = other.getPath();
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$nodeLeft = this.getNodeLeft();
        final Object other$nodeLeft = other.getNodeLeft();
        if (this$nodeLeft == null ? other$nodeLeft != null : !this$nodeLeft.equals(other$nodeLeft)) return false;
        final Object this$nodeTop = this.getNodeTop();
        final Object other$nodeTop = other.getNodeTop();
        if (this$nodeTop == null ? other$nodeTop != null : !this$nodeTop.equals(other$nodeTop)) return false;
        final Object this$ico = this.getIco();
        final Object other$ico = other.getIco();
        if (this$ico == null ? other$ico != null : !this$ico.equals(other$ico)) return false;
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        return true;
    }

    /**
     * A subclass that adds state can override this to return false for a plain PathProcess, which
     * keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PathProcess;
    }

    /**
     * Mixes the same fields that equals compares, so equal instances hash alike. Because the hash
     * follows mutable fields, including id, an instance must not be changed while it sits in a
     * hash-based set or map.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies by 59 and adds the field's hash, or 43 for null, wrapping silently
        // on int overflow. Worked example: with id null, 1*59+43 = 102; with processId 5 next,
        // 102*59+5 = 6023.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $processId = this.getProcessId();
        result = result * PRIME + ($processId == null ? 43 : $processId.hashCode());
        final Object $isSchedule = this.getIsSchedule();
        result = result * PRIME + ($isSchedule == null ? 43 : $isSchedule.hashCode());
        final Object $startPoint = this.getStartPoint();
        result = result * PRIME + ($startPoint == null ? 43 : $startPoint.hashCode());
        final Object $isNeedsDevice = this.getIsNeedsDevice();
        result = result * PRIME + ($isNeedsDevice == null ? 43 : $isNeedsDevice.hashCode());
        final Object $processName = this.getProcessName();
        result = result * PRIME + ($processName == null ? 43 : $processName.hashCode());
        final Object $processUuid = this.getProcessUuid();
        result = result * PRIME + ($processUuid == null ? 43 : $processUuid.hashCode());
        final Object $deviceTypeIds = this.getDeviceTypeIds();
        result = result * PRIME + ($deviceTypeIds == null ? 43 : $deviceTypeIds.hashCode());
        final Object $deviceTypeNames = this.getDeviceTypeNames();
        result = result * PRIME + ($deviceTypeNames == null ? 43 : $deviceTypeNames.hashCode());
        final Object $artBags = this.getArtBags();
        result = result * PRIME + ($artBags == null ? 43 : $artBags.hashCode());
        final Object $path = this.getPath();
        result = result * PRIME + ($path == null ? 43 : $path.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $nodeLeft = this.getNodeLeft();
        result = result * PRIME + ($nodeLeft == null ? 43 : $nodeLeft.hashCode());
        final Object $nodeTop = this.getNodeTop();
        result = result * PRIME + ($nodeTop == null ? 43 : $nodeTop.hashCode());
        final Object $ico = this.getIco();
        result = result * PRIME + ($ico == null ? 43 : $ico.hashCode());
        final Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        return result;
    }

    /**
     * Concatenates every field, calling toString on the artBags list and on the parent Path, so it
     * can load the child collection.
     */
    public String toString() {
        return "PathProcess(id=" + this.getId() + ", processId=" + this.getProcessId() + ", processName=" + this.getProcessName() + ", processUuid=" + this.getProcessUuid() + ", isSchedule=" + this.getIsSchedule() + ", deviceTypeIds=" + this.getDeviceTypeIds() + ", deviceTypeNames=" + this.getDeviceTypeNames() + ", artBags=" + this.getArtBags() + ", path=" + this.getPath() + ", startPoint=" + this.getStartPoint() + ", isNeedsDevice=" + this.getIsNeedsDevice() + ", type=" + this.getType() + ", nodeLeft=" + this.getNodeLeft() + ", nodeTop=" + this.getNodeTop() + ", ico=" + this.getIco() + ", state=" + this.getState() + ")";
    }
}
